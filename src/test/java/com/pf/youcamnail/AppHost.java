package com.pf.youcamnail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pf.youcamnail.activity.CameraActivity;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.activity.LauncherActivity;
import com.pf.youcamnail.camera.HandCameraTest;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.pages.edit.color.EditNailColorPanel;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.renvivel.ycn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.Gallery;

/**
 * The app's host for the README's start command (not a test: its name keeps it out of the normal
 * run). Robolectric creates the Application from the manifest; this sends the launcher intent,
 * grants the permissions the app asks for as a user would, walks the opening tutorial with taps
 * as a first-time user does, follows each activity the app starts, prints the chain and saves a
 * screenshot of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {HandCameraTest.ShutterCamera.class, AppHost.PlatformBack.class})
public class AppHost {
    private static final int MAX_SCREENS = 8;

    private final File screens = new File("target/screens");
    private Application app;
    /** The screen in front, the screens of the current walk, and its name for the screenshots. */
    private ActivityController<? extends Activity> front;
    private List<String> chain;
    private String tour;
    private int shots;

    /**
     * The platform's Back, which pops the screen's fragment back stack before it finishes the
     * screen (Robolectric's only finishes it).
     */
    @Implements(Activity.class)
    public static class PlatformBack extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected void onBackPressed() {
            if (activity.getFragmentManager().isStateSaved() || !activity.getFragmentManager().popBackStackImmediate()) {
                super.onBackPressed();
            }
        }
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The device's largest GL texture, which the launcher asks the device's EGL for once and
        // keeps: Robolectric has no EGL, so the host gives it as a device would.
        app.getSharedPreferences("PreferenceHelper", android.content.Context.MODE_PRIVATE).edit()
                .putInt("TEXTURE_MAX_SIZE", 4096).commit();
        // The device's back camera; the camera tests' shadow hands its shutter a model hand.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        try (InputStream in = app.getAssets().open("samples/hand_model_1.jpg")) {
            HandCameraTest.picture = in.readAllBytes();
        }
        // The device's storage, mounted, and its media store (the gallery), which saved photos go into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        screens.mkdirs();

        walk("start", app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        tourEditor();
        tourCamera();
        tourBeautyCircle();
        tourSettings();
        System.out.println("screens: " + screens.getAbsolutePath());
    }

    /**
     * Nail Salon -> welcome -> the editor on the model hand; each hand tool panel applies an item,
     * a nail is tapped and coloured, undo takes the colour back, and Save puts the design in the
     * gallery and opens the share page.
     */
    private void tourEditor() throws Exception {
        // Nothing in the app turns the welcome screen on (its flag's default is off): the host
        // does, as the launcher's test does, so that the Nail Salon tile shows it.
        PreferenceHelper.setNeedWelcome(true);
        launcher("editor");
        tap(R.id.nail_salon);
        tap(R.id.useBtn);
        EditActivity editor = (EditActivity) front.get();
        waitFor(() -> editor.getFragmentManager().findFragmentById(R.id.page_container) != null);
        // The looks panel opens with the editor; a look is picked on the camera walk's hand,
        // since a look's nail art covers the colours below.
        int[][] tools = {{R.id.colorBtn, R.id.gridView, 1}, {R.id.skinBtn, R.id.colorGridView, 1},
                {R.id.shapeBtn, R.id.GridView, 1}, {R.id.backgroundBtn, R.id.backgroundGridView, 1}};
        String[] names = {"colour in hand", "skin", "shape", "background"};
        for (int i = 0; i < tools.length; i++) {
            editor.findViewById(tools[i][0]).performClick();
            pick(tools[i][1], tools[i][2], names[i]);
        }
        // A tap on a nail: once the hand is drawn the editor's tap handler runs selectFinger. The
        // nail page shows the hand on a GL surface, which Robolectric doesn't draw: the editor's
        // own render of the hand is saved beside its screenshots.
        draw(editor);
        editor.selectFinger(Finger.INDEX_FINGER);
        waitFor(() -> editor.getFragmentManager().findFragmentById(R.id.page_container) instanceof EditNailColorPanel);
        pick(R.id.gridView, 0, "index nail");
        save(editor.getManicurist().render(), String.format("%s-%02d-index_nail-render", tour, shots));
        editor.findViewById(R.id.nailUndoBtn).performClick();
        step("undo");
        save(editor.getManicurist().render(), String.format("%s-%02d-undo-render", tour, shots));
        tap(R.id.nailBackBtn);
        step("back");
        tap(R.id.saveBtn);
        step("saved");
        end();
        try (Cursor gallery = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            while (gallery.moveToNext()) {
                File photo = new File(gallery.getString(0));
                System.out.println("gallery: " + photo + " (" + photo.length() + " bytes)");
            }
        }
    }

    /** Welcome -> camera -> shutter -> camera result -> start editing -> the editor on the shot hand. */
    private void tourCamera() throws Exception {
        PreferenceHelper.setNeedWelcome(true);
        launcher("camera");
        tap(R.id.nail_salon);
        tap(R.id.cameraBtn);
        // The device makes the preview's surface.
        CameraActivity camera = (CameraActivity) front.get();
        camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.cameraGLSurfaceView)).getHolder());
        step("preview");
        tap(R.id.cameraShotButton);
        waitFor(() -> front.get().findViewById(R.id.cameraResultBottomBar).getVisibility() == View.VISIBLE);
        step("nails found");
        tap(R.id.startBtn);
        pick(R.id.LooksGridView, 1, "looks");
        // Over a changed hand a look asks first: the user changes it.
        answer(R.string.common_Change, "look changed");
        // The own hand has the lighting tool; its slider lights the nails.
        tap(R.id.brightenBtn);
        ((SeekBar) front.get().findViewById(R.id.lightingStrengthBar)).setProgress(100);
        step("lighting");
        end();
    }

    /** BeautyCircle tile -> the main screen on the server's feed, then its search and notifications tabs. */
    private void tourBeautyCircle() throws Exception {
        launcher("beautycircle");
        tap(R.id.beauty_circle);
        waitFor(() -> {
            RecyclerView list = front.get().findViewById(R.id.bc_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        step("feed");
        front.get().findViewById(R.id.bottom_bar_tab_notifications).performClick();
        step("notifications");
        front.get().findViewById(R.id.bottom_bar_tab_search).performClick();
        step("search");
        tapText("ocean");
        waitFor(() -> {
            RecyclerView list = front.get().findViewById(R.id.bc_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        step("results");
        end();
    }

    /** Settings -> About; then the My Designs and Tutorials tiles. */
    private void tourSettings() throws Exception {
        launcher("settings");
        tap(R.id.setting_btn);
        tap(R.id.aboutBtn);
        end();
        launcher("mydesigns");
        tap(R.id.my_designs);
        ViewPager designs = front.get().findViewById(R.id.viewpager);
        step(designs == null ? "no designs" : designs.getAdapter().getCount() + " listed");
        end();
        launcher("tutorials");
        tap(R.id.tutorials);
        waitFor(() -> ((GridView) front.get().findViewById(R.id.beautyTipFilmGrid)).getAdapter().getCount() > 0);
        step("films");
        tapText("Top coat");
        step("Top coat");
        end();
    }

    /** Back at the launcher, as the app shows it, for the next walk. */
    private void launcher(String name) throws Exception {
        tour = name;
        chain = new ArrayList<>();
        shots = 0;
        open(new Intent(app, LauncherActivity.class));
    }

    /** Taps the view of the screen in front, as a finger does, and follows what the app starts. */
    private void tap(int id) throws Exception {
        View view = front.get().findViewById(id);
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            // The launcher's tiles take touches (their press animation calls the click).
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        }
        idle(Duration.ofMillis(500));
        Intent next = settle(front.get());
        if (next != null) {
            walk(null, next);
        }
    }

    /** Taps the words on the screen in front (the view that takes the tap around them), and follows what the app starts. */
    private void tapText(String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        front.get().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(Duration.ofMillis(500));
        Intent next = settle(front.get());
        if (next != null) {
            walk(null, next);
        }
    }

    /** Taps an item of a list of the screen in front, lets the app work, and saves a screenshot. */
    private void pick(int listId, int position, String name) throws Exception {
        waitFor(() -> {
            RecyclerView list = front.get().findViewById(listId);
            return list != null && list.isShown() && !list.isLayoutRequested()
                    && list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView.ViewHolder item = ((RecyclerView) front.get().findViewById(listId)).findViewHolderForAdapterPosition(position);
        if (item != null) {
            item.itemView.performClick();
        }
        step(item != null ? name : name + " (no item " + position + ")");
    }

    /** Taps the button of the dialog in front that shows the label, as the user answers it. */
    private void answer(int labelId, String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, app.getString(labelId), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            step(name);
        }
    }

    /** Lets the app's background and posted work run, then saves a screenshot of the step. */
    private void step(String name) throws Exception {
        for (int i = 0; i < 30; i++) {
            idle(Duration.ofMillis(100));
            sleep(50);
        }
        String last = chain.get(chain.size() - 1);
        chain.set(chain.size() - 1, last.endsWith("]") ? last.substring(0, last.length() - 1) + ", " + name + "]" : last + " [" + name + "]");
        screenshot(front.get(), String.format("%s-%02d-%s", tour, ++shots, name.replace(' ', '_')));
    }

    private void end() {
        System.out.println(tour + " chain: " + String.join(" -> ", chain));
    }

    /** Runs the main looper, with time for the app's background work, until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(50));
            sleep(10);
        }
    }

    /** Draws the screen in front, as the window does, until the hand view is laid out. */
    private static void draw(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 5; i++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            idle(Duration.ofMillis(100));
        }
    }

    /**
     * Follows the activities the app starts from the intent, opening each, until one stays; the
     * start walk prints its own chain.
     */
    private void walk(String name, Intent next) throws Exception {
        if (name != null) {
            tour = name;
            chain = new ArrayList<>();
        }
        int first = chain.size();
        while (next != null && chain.size() - first < MAX_SCREENS) {
            Activity activity = open(next);
            if (activity == null) {
                break;
            }
            next = settle(activity);
            if (next == null && activity.getClass().getSimpleName().equals("OpeningTutorialActivity")) {
                next = walkTutorial(activity);
            }
        }
        if (name != null) {
            System.out.println(name + " chain: " + String.join(" -> ", chain));
        }
    }

    /** Opens the screen the intent names (an implicit one as the package manager resolves it) in front. */
    private Activity open(Intent next) throws Exception {
        if (next.getComponent() == null) {
            // An implicit intent: the screen the package manager resolves it to, as the system does.
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                chain.add("(" + next + ": nothing handles it)");
                return null;
            }
            next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        String name = next.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            chain.add(name.substring(name.lastIndexOf('.') + 1) + " (not in the build)");
            return null;
        }
        if (front != null) {
            leave(front);
        }
        front = Robolectric.buildActivity(type, next).setup();
        Activity activity = front.get();
        chain.add(type.getSimpleName());
        idle(Duration.ofMillis(100));
        screenshot(activity, tour.equals("start") ? chain.size() + "-" + type.getSimpleName()
                : String.format("%s-%02d-%s", tour, ++shots, type.getSimpleName()));
        return activity;
    }

    /**
     * Runs the app's posted work for up to three seconds, granting each permission request, until
     * the activity starts another one.
     */
    private Intent settle(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < 30; i++) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                grant(activity, request);
            }
            Intent started = shadow.getNextStartedActivity();
            // The system's permission request shows as a started activity: it is answered above.
            if (started != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                return started;
            }
            idle(Duration.ofMillis(100));
            sleep(10);
        }
        return null;
    }

    private void grant(Activity activity, ShadowActivity.PermissionsRequest request) {
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        System.out.println("granted: " + String.join(", ", permissions));
        activity.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    /**
     * Taps the right half of the screen, page after page, until the tutorial moves on.
     */
    private Intent walkTutorial(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 6; i++) {
            float x = root.getWidth() * 0.75f;
            float y = root.getHeight() * 0.5f;
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle(Duration.ofMillis(600));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    private static void leave(ActivityController<? extends Activity> controller) {
        if (controller.get().isDestroyed()) {
            return;
        }
        controller.pause().stop();
        if (controller.get().isFinishing()) {
            controller.destroy();
        }
    }

    /** A moment of real time for the app's background threads. */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog the screen shows, over it as the window manager lays it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.content.Context context = dialog == null ? null : dialog.getContext();
        while (context instanceof android.content.ContextWrapper && context != activity) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context == activity && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        save(bitmap, name);
    }

    private void save(Bitmap bitmap, String name) throws Exception {
        try (OutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
