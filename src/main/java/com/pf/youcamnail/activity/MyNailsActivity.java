/*
 * Shows the saved nail-design projects as a horizontally paged carousel of thumbnails, from which
 * the user can open one in the editor, share it or delete it. On creation the project list is
 * reloaded from ProjectManager, and the pager adapter builds one ThumbnailView per page. Each page
 * decodes the project's cover image, or its result image if no cover exists, into a disk-backed
 * swap cache keyed by project id. The projectId field holds the selected project; page selection,
 * thumbnail taps and selectPage update it, and the edit, share and delete actions all read it.
 * Deleting a project releases its cached bitmap, rebuilds the pager, and returns to the launcher
 * once no projects remain.
 */
package com.pf.youcamnail.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvivel.ycn.R;
import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.IdGenerator;
import com.pf.common.utility.Log;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.calibration.TipCalibrationResult;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.clflurry.YCNMyDesignEvent;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.pages.project.TitleBar;
import com.pf.youcamnail.setting.PhotoQuality;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.image.BitmapResizer;
import com.pf.youcamnail.utility.image.FragmentImageLoader;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dialogs.SimpleMessageDialog;

public class MyNailsActivity extends BaseActivity {
    /**
     * Shared by every instance and created once by the static block below; each instance keeps its
     * own swap file inside it, named by IdGenerator in the constructor.
     */
    private static final File swapDir = new File(Globals.getInstance().getFilesDir(), "MyNailsActivitySwap");
    private TitleBar topBar;
    private View deleteButton;
    private View editButton;
    private View shareButton;

    private ViewPager viewPager;
    /**
     * An empty string means no project is selected; the share button checks for this, and a delete
     * resets the field to empty.
     */
    private String projectId = "";

    private FragmentImageLoader thumbnailLoader;
    private ProjectPagerAdapter pagerAdapter;
    /**
     * Per-instance swap cache holding the decoded thumbnails, with its size taken from
     * computeCacheKb; it is reset in onDestroy through clearCache.
     */
    private final BitmapSwapCache bitmapCache;
    /**
     * Maps each project id to its cache handle so that a delete can release it. Entries are added
     * in instantiateItem, and a repeat put for the same id replaces the old handle. Entries are
     * removed only on delete.
     */
    private final Map<String, BitmapSwapCache.MutableHandle> cachedBitmaps = new ConcurrentHashMap<String, BitmapSwapCache.MutableHandle>();

    static {
        FileUtils.prepareDirectory(swapDir);
    }

    // Swap cache size in KB, derived from the capture resolution
    private static int computeCacheKb() {
        final int captureResolution = PhotoQuality.getCaptureResolution();
        // The product equals three images of resolution × 0.75·resolution at four bytes per pixel.
        // It is cast to int before dividing, so a resolution of 1000 gives 1000·750·4·3 =
        // 9,000,000 bytes, which is 8789 KB.
        return (int) (captureResolution * 0.75f
                * captureResolution
                * 4.0f
                * 3.0f) / 1024;
    }

    public MyNailsActivity() {
        bitmapCache = new BitmapSwapCache(new File(swapDir, IdGenerator.generate(this)), computeCacheKb());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is not passed on to the superclass
        super.onCreate(null);
        setContentView(R.layout.activity_my_nails);
        // setupViews must run before handleIntent, because handleIntent uses pagerAdapter and
        // viewPager, which are created there.
        setupViews();
        handleIntent(getIntent());
    }

    private void setupViews() {
        topBar = new TitleBar.Builder(findViewById(R.id.mynails_top_bar))
                .setCaption(Globals.getInstance().getApplicationContext().getString(R.string.launcher_my_nail_design))
                .setSeparatorVisible(true)
                .setLeft(new TitleBar.ButtonSpec(R.drawable.image_selector_share_home_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // event log
                        EventLogger.log(new YCNMyDesignEvent.Builder(YCNMyDesignEvent.Operation.home).build());

                        // The launcher is started before this activity finishes, so the activity
                        // does not stay on the back stack.
                        ActivityNavigator.with(MyNailsActivity.this).target(LauncherActivity.class).launch();
                        MyNailsActivity.this.finish();
                    }
                }))
                .build();


        deleteButton = findViewById(R.id.delete_btn);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's positive slot holds Cancel and its negative slot holds the
                // highlighted Delete; only deleteConfirmListener changes any state.
                new SimpleMessageDialog.Builder(MyNailsActivity.this, true)
                        .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                        .setMessage(Globals.getInstance().getResources().getString(R.string.dialog_sure_to_delete), SimpleMessageDialog.ButtonInfo.textColorDefault)
                        .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.common_Cancel), deleteCancelListener, true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                        .setNegativeButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.action_delete), deleteConfirmListener, true, SimpleMessageDialog.ButtonInfo.textColorHighlight))
                        .build()
                        .show();
            }
        });


        editButton = findViewById(R.id.edit_btn);
        editButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick(View v) {
                // isThrottled drops rapid repeat taps, so the editor is not started twice.
                if (isThrottled()) return;

                // event log
                EventLogger.log(new YCNMyDesignEvent.Builder(YCNMyDesignEvent.Operation.edit).build());

                openEditor();
            }
        });

        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick(View v) {
                if (isThrottled()) return;

                // Share does nothing while no project is selected.
                if (projectId.length() > 0) {
                    // event log
                    EventLogger.log(new YCNMyDesignEvent.Builder(YCNMyDesignEvent.Operation.share).build());

                    openShare();
                }

            }
        });

        thumbnailLoader = FragmentImageLoader.create(this);

        // The adapter's constructor already loads the project list.
        pagerAdapter = new ProjectPagerAdapter(MyNailsActivity.this);
        setupPager(pagerAdapter);

    }

    private void setupPager(final ProjectPagerAdapter adapter) {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float PAGER_LEFT_AND_RIGHT_MARGIN_IN_PERCENTAGE = 0.06f;
        final float PAGER_MARGIN_INTERNAL_IN_PERCENTAGE = 0.01f;

        // Padding and margin are fractions of the screen width: at 1080 px wide, the side padding
        // is 64 px (64.8 truncated) and the gap between pages is 10 px (10.8 truncated). The side
        // padding leaves room for neighbouring pages to show.
        float pagerPaddingValue = (dm.widthPixels * PAGER_LEFT_AND_RIGHT_MARGIN_IN_PERCENTAGE);
        float pagerMarginValue = (dm.widthPixels * PAGER_MARGIN_INTERNAL_IN_PERCENTAGE);

        viewPager.setPadding((int)pagerPaddingValue, 0, (int)pagerPaddingValue, 0);
        viewPager.setPageMargin((int)pagerMarginValue);

        // position is the page's offset from the current page: 0 is centred, -1 is one page to the
        // left and 1 is one page to the right.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                int pageHeight = page.getHeight();
                final float ZOOM_RATIO_AT_CENTER_POSITION_PAGE = 1.0f;
                final float ZOOM_RATIO_AT_SIDE_POSITION_PAGE = 0.9f;
                final float NEIBOUR_PAGER_POSITION_ON_CENTER_PAGE = 0.07f;

                final float OUTOFBAND_PAGE_POSITION = 1.3f;
                final float VISIBLE_EFFECT_POSITION_THRESHOLD = 0.12f;
                ThumbnailView view = (ThumbnailView)page;
                // Pages more than 1.3 pages off to the left are fully darkened and are left
                // unscaled.
                if (position < -1 * OUTOFBAND_PAGE_POSITION) {
                    view.setDarkenEffectPercentage(1f);

                } else if (position <= OUTOFBAND_PAGE_POSITION) {
                    // The scale peaks at 1.0 at offset 0.07 and never drops below 0.9. At position
                    // 0 it is 1 − 0.07 = 0.93, and at 0.5 it is max(0.9, 0.57) = 0.9.
                    float v = Math.max(ZOOM_RATIO_AT_SIDE_POSITION_PAGE, ZOOM_RATIO_AT_CENTER_POSITION_PAGE - Math.abs(position - NEIBOUR_PAGER_POSITION_ON_CENTER_PAGE));
                    float horMargin = pageHeight * (ZOOM_RATIO_AT_CENTER_POSITION_PAGE - v) / 2;
                    float vertMargin = pageWidth * (ZOOM_RATIO_AT_CENTER_POSITION_PAGE - v) / 2;
                    // The shift moves a shrunken page toward the centre. For a 900×1200 page at
                    // scale 0.9, horMargin is 60 and vertMargin is 45, so a left page moves by 45
                    // − 30 = +15 px and a right page by −15 px.
                    if (position < 0) {
                        page.setTranslationX(vertMargin - horMargin / 2);
                    } else {
                        page.setTranslationX(-vertMargin + horMargin / 2);
                    }
                    page.setScaleX(v);
                    page.setScaleY(v);
                    // Only offsets strictly between 0 and 0.12 skip darkening. Any other page is
                    // darkened in proportion to its distance, capped at 1, and position 0 itself
                    // also yields 0.
                    boolean isWithInViewablePage = Float.compare(position, 0.0f) > 0 && Float.compare(position, VISIBLE_EFFECT_POSITION_THRESHOLD) < 0;
                    if (isWithInViewablePage) {
                        view.setDarkenEffectPercentage(0f);
                    } else {
                        view.setDarkenEffectPercentage(Math.min(Math.abs(position), 1f));
                    }

                } else {
                    // Pages more than 1.3 pages off to the right are fully darkened.
                    view.setDarkenEffectPercentage(1f);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selection in step with swiping, so the edit, share and delete actions
                // act on the visible page.
                projectId = adapter.getProjectId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(adapter);
    }

    /**
     * Pages are backed by a snapshot of ProjectManager's project list, which is replaced on each
     * reload.
     */
    class ProjectPagerAdapter extends PagerAdapter {
        private List<ProjectManager.Project> projects;

        public ProjectPagerAdapter(Context context) {
            reload();
        }

        private Bitmap loadThumbnail(ProjectManager.Project project) {
            // The cover image is preferred and the result image is the fallback; a null decode is
            // handled by the caller.
            return BitmapResizer.decodeFile((project.coverFile.exists()) ? project.coverFile : project.resultFile);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, so a reload after a delete shows the new list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.verbose("MyNailsActivity", "instantiateItem:" + position);
            final String projectId = projects.get(position).projectId;
            Bitmap thumbnail = loadThumbnail(projects.get(position));
            BitmapSwapCache.MutableHandle bitmap = null;
            if (thumbnail != null) {
                // The decoded bitmap is handed to the swap cache under the project id, and the
                // returned handle is both shown by the view and kept for a later release.
                bitmap = bitmapCache.putBitmapWithId(thumbnail, projectId);
                cachedBitmaps.put(projectId, bitmap);
            }

            // A null handle gives a page with no image.
            ThumbnailView thumbNailView =
                    new ThumbnailView(container.getContext(), bitmap);
            thumbNailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventLogger.log(new YCNMyDesignEvent.Builder(YCNMyDesignEvent.Operation.click_photo).build());

                    // A tap selects this page's own project, even if it is not the current page,
                    // before opening the editor.
                    MyNailsActivity.this.projectId = projectId;
                    openEditor();

                }
            });
            container.addView(thumbNailView);
            return thumbNailView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.verbose("MyNailsActivity", "destroyItem:" + position);
            ThumbnailView thumbNailView = (ThumbnailView) object;
            // This only drops the ImageView's reference; the cache handle is released only on
            // delete or through clearCache.
            thumbNailView.clearImage();
            container.removeView(thumbNailView);
        }

        @Override
        public int getCount() {
            return projects.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == (View) object;
        }

        void reload() {
            projects = ProjectManager.getInstance().getProjects();
            notifyDataSetChanged();
        }

        String getProjectId(int i) {
            return projects.get(i).projectId;
        }

        int indexOfProject(String projectId) {
            // Returns the first project whose id matches, or -1 when none does, for example when
            // projectId is empty.
            for (ProjectManager.Project project : projects) {
                if (project.projectId.equals(projectId)) {
                    return projects.indexOf(project);
                }
            }
            return -1;
        }

    }

    private void selectPage(int position) {
        // Out-of-range positions, including any position on an empty list, are ignored and leave
        // projectId unchanged. projectId is set directly because setCurrentItem does not raise
        // onPageSelected when the pager is already on that page.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position);
            projectId = pagerAdapter.getProjectId(position);
        }
    }

    private void clearCache() {
        // Processes the reference queue first, then reinitializes the cache.
        bitmapCache.processReferenceQueue();
        bitmapCache.initialize();
    }

    private void handleIntent(Intent intent) {
        // ProjectManager is reloaded first so that the adapter's reload reads the fresh list; the
        // first project is then selected.
        ProjectManager.getInstance().reload();

        pagerAdapter.reload();
        selectPage(0);
    }

    private void openEditor() {
        Intent editorIntent = new Intent(Globals.getInstance().getApplicationContext(), EditActivity.class);
        // The calibration extras and the project id come from the current projectId; the activity
        // then finishes, so going back does not return here.
        putCalibrationExtras(editorIntent);
        editorIntent.putExtra("EditActivity_INTENT_KEY_SOURCE_NAME", YCNLobbyEvent.Source.my_designs.getValue());
        startActivity(editorIntent);
        finish();
    }

    private void openShare() {
        ProjectManager.Project project;
        project = ProjectManager.getInstance().openProject(projectId);

        // Each share increments the stored save-project counter by one.
        PreferenceHelper.setSaveProjectCount(PreferenceHelper.getSaveProjectCount() + 1);

        ActivityNavigator.LaunchBuilder launchBuilder = ActivityNavigator.with(MyNailsActivity.this).target(ShareActivity.class);
        // The extra is added to the builder's own intent before launch, so ShareActivity receives
        // it under "ProjectID".
        Intent intent = launchBuilder.getIntent();
        intent.putExtra("ProjectID", project.projectId);
        launchBuilder.launch();
        finish();
    }

    private void putCalibrationExtras(Intent editorIntent) {
        final ProjectManager.Project project = ProjectManager.getInstance().openProject(projectId);
        if (project != null) {
            // Each Finger gets one TipCalibrationResult built from the project's stored nail roll
            // and position, with an identity matrix. If the project cannot be opened, only the
            // project id extra is added.
            for (final Finger finger : Finger.values()) {
                TipCalibrationResult calibrationResult = new TipCalibrationResult.ResultBuilder().setAngle(project.getNailRoll(finger)).setMatrix(new Matrix()).setCornerPosition(project.getNailPosition(finger)).build();
                editorIntent.putExtra(EditActivity.getFingerExtraKey(finger), calibrationResult);
            }
        }
        editorIntent.putExtra("EditActivity_INTENT_KEY_PROJECT_ID", projectId);
    }

    private final View.OnClickListener deleteConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.debug("MyNailsActivity", "onDeleteConfirm");

            // event log
            EventLogger.log(new YCNMyDesignEvent.Builder(YCNMyDesignEvent.Operation.delete).build());

            // The cached handle is released and dropped before the project itself is deleted,
            // which frees its place in the swap cache.
            if (cachedBitmaps.containsKey(projectId)) {
                cachedBitmaps.get(projectId).release();
                cachedBitmaps.remove(projectId);
            }
            // save index before delete
            final int index = pagerAdapter.indexOfProject(projectId);
            ProjectManager.getInstance().deleteProject(projectId);
            projectId = "";
            pagerAdapter.reload();

            // With no projects left, the screen returns to the launcher.
            if (pagerAdapter.getCount() == 0) {
                ActivityNavigator.with(MyNailsActivity.this).target(LauncherActivity.class).launch();
                finish();
            }else {
                // reset pager
                setupPager(pagerAdapter);
                // The same index now shows the following project, and deleting the last item falls
                // back to 0. With 3 projects, deleting index 1 selects the former index 2, while
                // deleting index 2 gives count 2, and since 2 is not < 2, page 0 is selected.
                selectPage((index < pagerAdapter.getCount()) && (index >= 0) ? index : 0);
            }
        }
    };

    private final View.OnClickListener deleteCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.debug("MyNailsActivity", "onDeleteCancel");
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // log event
        EventLogger.log(new YCNMyDesignEvent.Builder(YCNMyDesignEvent.Operation.show).setProjectCount(Integer.toString((pagerAdapter.getCount()))).build());


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The swap cache is cleared before the activity is torn down.
        clearCache();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The launcher is started first, and the superclass call then finishes this activity.
        ActivityNavigator.with(MyNailsActivity.this).target(LauncherActivity.class).launch();
        super.onBackPressed();
    }

    /**
     * A page view that inflates the item layout into itself, shows the cached thumbnail, and
     * supports a variable black darkening tint.
     */
    public static class ThumbnailView extends RelativeLayout {

        /**
         * Black at alpha 78 in DARKEN mode, shared by all pages for full darkening.
         */
        private static final ColorFilter DARKEN_FILTER = new PorterDuffColorFilter(Color.argb(78, 0, 0, 0), PorterDuff.Mode.DARKEN);
        private final View contentView;
        private final BitmapSwapCache.MutableHandle thumbnail;

        ThumbnailView(Context context, BitmapSwapCache.MutableHandle thumbnail) {
            super(context);
            this.thumbnail = thumbnail;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Because the layout is inflated with this as its root, inflate returns this view, so
            // contentView is the ThumbnailView itself.
            contentView = inflater.inflate(R.layout.my_nails_page_item, this);

            showThumbnail();
        }

        private void showThumbnail() {
            ImageView thumbnailImage = (ImageView) contentView.findViewById(R.id.result_image);
            // With a null handle the image is left unset.
            if (thumbnail != null) {
                thumbnailImage.setImageBitmap(thumbnail.getBitmap());
            }
        }

        public void clearImage() {
            ImageView thumbnailImage = (ImageView) contentView.findViewById(R.id.result_image);
            if (thumbnailImage != null) {
                thumbnailImage.setImageDrawable(null);
            }
        }

        public void setDarkenEffectPercentage(float percentage) {
            // 0 removes the filter and 1 reuses the shared filter. Any other value scales the
            // alpha and truncates it, so 0.5 gives alpha 39, with a new filter built on each call.
            if (Float.compare(percentage, 0.0f) == 0) {
                setColorFilter(null);
            }else if (Float.compare(percentage, 1f) == 0) {
                setColorFilter(DARKEN_FILTER);
            }else {
                int csl = (int)(78 * percentage);
                int color = Color.argb(csl, 0, 0, 0);
                ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.DARKEN);
                setColorFilter(filter);
            }
        }

        private void setColorFilter(ColorFilter colorFilter) {
            ImageView thumbnailImage = (ImageView) findViewById(R.id.result_image);
            thumbnailImage.setColorFilter(colorFilter);
        }
    }
}
