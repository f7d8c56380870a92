/*
 * Runs the welcome screen: an auto-flipping slideshow of demo hand photos above a menu of the
 * first five look templates. Tapping a look cancels any pending renders and paints that look onto
 * every demo hand on background tasks. The slideshow is built only after the flipper's first
 * layout, because its slide animations need the measured width. handViews links each DemoHand to
 * its ImageView, so finished renders know where to draw. The home, use and camera buttons each
 * start another screen and then finish this one.
 */
package com.pf.youcamnail.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.renvivel.ycn.R;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.jniproxy.HandParams;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.hand.BaseHandAdapter;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.hands.DemoHand;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {
    /**
     * Holds the single ImageView that startFlipping creates for one demo hand.
     */
    static class HandViewHolder{
        ImageView imageView;
    }

    private ViewFlipper imageFlipper;
    private RecyclerView looksMenu;
    /**
     * Rebuilt by startFlipping. A render task looks up its holder when it is created, so a task
     * started before the flipper exists gets null and drops its image.
     */
    private Map<DemoHand, HandViewHolder> handViews = new EnumMap<>(DemoHand.class);
    private LookAdapter adapter;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_welcome);

        // Only the first five look templates appear in the menu.
        adapter = new LookAdapter(this, TemplateManager.findAll(TemplateManager.TemplateDao.LOOKS).subList(0, 5));
        looksMenu = (RecyclerView) findViewById(R.id.welcomeLooksMenu);
        looksMenu.setAdapter(adapter);

        imageFlipper = (ViewFlipper) findViewById(R.id.welcomeImageFilpper);
        // The flipper's width is needed for the animations, so setup waits for layout; the
        // listener removes itself so setup runs once.
        imageFlipper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                imageFlipper.removeOnLayoutChangeListener(this);
                startFlipping();
            }
        });

        setupListeners();
    }

    @Override
    public void onDestroy() {
        releaseViews();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // Starts the launcher before the default back handling closes this screen.
        ActivityNavigator.from(this).setTargetClass(ActivityNavigator.LAUNCHER).start();
        super.onBackPressed();
    }

    private void setupListeners() {
        findViewById(R.id.homeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.from(WelcomeActivity.this).setTargetClass(ActivityNavigator.LAUNCHER).start();
                finish();
            }
        });

        findViewById(R.id.useBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when no look is selected, and in that case the extra is still sent with a
                // null value.
                String lookId = getSelectedLookGuid();
                Intent data =new Intent().setClassName(getApplicationContext(), "com.pf.youcamnail.activity.EditActivity");

                data.putExtra("EditActivity_INTENT_KEY_LOOK_ID", lookId);
                startActivity(data);
                finish();
            }
        });

        findViewById(R.id.cameraBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data =new Intent().setClassName(getApplicationContext(), "com.pf.youcamnail.activity.CameraActivity");

                startActivity(data);
                finish();
            }
        });


        new RecyclerClickHelper(looksMenu)
                .setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int i, View view) {
                        // The selection is marked first, then every hand is re-rendered with that
                        // look.
                        adapter.setSelectedPosition(i);
                        loadHandImages(adapter.getItem(i));
                    }
                });
    }

    private void releaseViews()
    {
        findViewById(R.id.homeBtn).setOnClickListener(null);
        findViewById(R.id.useBtn).setOnClickListener(null);
        // Detaching the adapter drops the menu's hold on the adapter and its views.
        looksMenu.setAdapter(null);
        looksMenu = null;
    }

    private void startFlipping() {
        // Stops any earlier slideshow and removes its views, so a second call does not duplicate
        // images.
        imageFlipper.stopFlipping();
        imageFlipper.removeAllViews();
        handViews.clear();

        for (DemoHand demoHand : DemoHand.values()) {
            ImageView imageHand = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            HandViewHolder handViewHolder = new HandViewHolder();
            handViewHolder.imageView = imageHand;
            imageFlipper.addView(imageHand, layoutParams);
            handViews.put(demoHand, handViewHolder);
        }

        // Each photo stays 3000 ms and slides for 500 ms. With a width of 1080, the incoming view
        // moves from x=1080 to 0 and the outgoing one from 0 to -1080.
        imageFlipper.setFlipInterval(3000);
        Animation anim1 = new TranslateAnimation(imageFlipper.getWidth(), 0.0f, 0.0f, 0.0f);
        anim1.setDuration(500);
        anim1.setInterpolator(this, android.R.interpolator.decelerate_cubic);
        Animation anim2 = new TranslateAnimation(0.0f, -imageFlipper.getWidth(), 0.0f, 0.0f);
        anim2.setDuration(500);
        anim2.setInterpolator(this, android.R.interpolator.decelerate_cubic);

        //setup the animation on ViewFlipper
        imageFlipper.setInAnimation(anim1);
        imageFlipper.setOutAnimation(anim2);
        imageFlipper.setAutoStart(true);
        imageFlipper.startFlipping();

        // A null template loads the plain photos with no look applied.
        loadHandImages(null);
    }

    private String getSelectedLookGuid() {
        final int positionSelected = adapter.getSelectedPosition();
        // NOT_FOUND maps to null, so the editor gets no look id.
        return positionSelected == BaseHandAdapter.NOT_FOUND ? null : adapter.getItem(positionSelected).guid;
    }

    private final List<AsyncTask<?, ?, ?>> handImageTasks = new ArrayList<>();
    private void loadHandImages(@Nullable final TemplateManager.LookTemplate template) {
        // cancel(false) lets a running render finish, but AsyncTask then skips onPostExecute, so
        // an older look never overwrites a newer one.
        for (AsyncTask<?, ?, ?> task : handImageTasks) {
            task.cancel(false);
        }
        handImageTasks.clear();

        for (final DemoHand demoHand : DemoHand.values()) {
            handImageTasks.add(loadHandImage(demoHand, template));
        }
    }

    private AsyncTask<?, ?, ?> loadHandImage(final DemoHand demoHand, @Nullable final TemplateManager.LookTemplate template) {
        return new AsyncTask<Void, Void, Bitmap>() {
            // The holder is read once, on the UI thread, when the task is created.
            final HandViewHolder holder = handViews.get(demoHand);

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap image = demoHand.loadImage();
                // The look goes on each hand of the picture: a model with an extra INI holds two.
                if (template != null) {
                    // A hand whose extra INI path is set has a second hand model, which is drawn
                    // onto the image that already carries the first look.
                    image = drawLook(image, demoHand.loadINIModel());
                    if (!demoHand.getExtraINIPath().isEmpty()) {
                        image = drawLook(image, demoHand.loadExtraINIModel());
                    }
                }
                return image;
            }

            private Bitmap drawLook(Bitmap hand, HandParams model) {
                // The limb comes from the model's isLeftHand. release runs in finally, even if
                // applyTo or render throws.
                Manicurist manicurist = new Manicurist(model.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND, hand, model);
                try {
                    template.applyTo(manicurist, null, false);
                    return manicurist.render();
                } finally {
                    manicurist.release();
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // Nothing is shown when the holder or the rendered bitmap is null.
                if (holder != null && result != null) {
                    holder.imageView.setImageBitmap(result);
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    static class LookAdapter extends BaseHandAdapter<TemplateManager.LookTemplate> {
        public LookAdapter(Activity activity, List<TemplateManager.LookTemplate> data) {
            super(activity, data, false);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_welcome_look, parent, false);
            return new LookViewHolder(view);
        }

        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            LookViewHolder viewHolder = (LookViewHolder)holder;
            // Thumbnails load through the base adapter's imageLoader from each look's thumb path.
            imageLoader.displayUrl(getItem(position).getThumbPath(), viewHolder.image);
        }

        private class LookViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;

            public LookViewHolder(View itemView) {
                super(itemView);
                image = (ImageView)itemView.findViewById(R.id.Image);
            }
        }
    }
}
