package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.renvivel.ycn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import device.Gallery;

/**
 * A design saved in the editor lands in the gallery and in My Designs, which opens it in the
 * editor, shares it and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyDesignsTest {

    @Before
    public void device() {
        // The storage permission is granted at the splash screen's gate; the card is mounted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        noDesigns();
    }

    /**
     * The project list lives as long as the test run's app: each test that saves designs starts
     * and ends without any.
     */
    @After
    public void noDesigns() {
        ProjectManager.getInstance().reload();
        for (ProjectManager.Project project : ProjectManager.getInstance().getProjects()) {
            ProjectManager.getInstance().deleteProject(project.projectId);
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Saves the model hand with the editor's save button; returns the screen it goes on to. */
    static Intent saveFromEditor(Intent intent) throws InterruptedException {
        return saveFromEditor(intent, edit -> { });
    }

    /** The same, after the hand tools given have changed the design. */
    static Intent saveFromEditor(Intent intent, Consumer<EditActivity> design) throws InterruptedException {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        waitFor(() -> edit.findViewById(R.id.saveBtn) != null && edit.findViewById(R.id.saveBtn).isShown());
        design.accept(edit);
        edit.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        return shadowOf(edit).getNextStartedActivity();
    }

    static Intent editor() {
        return new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
    }

    private static Activity myDesigns() {
        Activity nails = Robolectric.buildActivity(MyNailsActivity.class).setup().get();
        // The buttons take taps from a moment after the screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nails;
    }

    /**
     * The launcher downloads the server's SKUs (stubs/server/data/nail/skus.json) in the background.
     * A test that opens it waits for them: one still loading at the test's end lands in the next
     * test's app (another data folder and locale), half apart from its room.json, and the template
     * database, which lives on for the run, keeps its row.
     */
    private static void launcherSkusDownloaded() throws InterruptedException {
        for (String sku : new String[]{"sku-color-rose", "sku-color-ocean", "sku-sticker-stars"}) {
            File series = new File(NetworkManager.getDownloadDirPath(false) + "/sku/" + sku + "/" + LocaleInfo.getLocaleName(), "series.json");
            waitFor(series::exists);
        }
    }

    @Test
    public void savedDesignIsInTheGalleryAndMyDesignsOpensItInTheEditor() throws Exception {
        // Coloured nails, then another nail shape.
        Intent share = saveFromEditor(editor(), edit -> {
            try {
                pick(edit, R.id.colorBtn, R.id.gridView);
                pick(edit, R.id.shapeBtn, R.id.GridView);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String id = share.getStringExtra("ProjectID");

        Cursor gallery = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        assertTrue(gallery.moveToFirst());
        File photo = new File(gallery.getString(0));
        assertEquals(Globals.getPhotoDirectory(), photo.getParent());
        assertTrue(photo.length() > 0);

        // With a saved design the launcher's My Designs tile opens My Designs.
        LauncherActivityTest.deviceTextureSize();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View tile = launcher.findViewById(R.id.my_designs);
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MyNailsActivity.class.getName(), open.getComponent().getClassName());
        launcherSkusDownloaded();

        Activity nails = Robolectric.buildActivity(MyNailsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = nails.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.result_image)).getDrawable());

        nails.findViewById(R.id.edit_btn).performClick();
        Intent edit = shadowOf(nails).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("EditActivity_INTENT_KEY_PROJECT_ID"));
        assertTrue(nails.isFinishing());

        // The editor loads the design, in its shape.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        waitFor(() -> editor.findViewById(R.id.saveBtn) != null && editor.findViewById(R.id.saveBtn).isShown());
        assertEquals("Shape_S_01", editor.getManicurist().getShape(Finger.INDEX_FINGER).id);
    }

    /** Opens a hand tool and applies the second item of its list. */
    private static void pick(EditActivity edit, int tool, int list) throws InterruptedException {
        edit.findViewById(tool).performClick();
        waitFor(() -> {
            RecyclerView items = edit.findViewById(list);
            return items != null && !items.isLayoutRequested() && items.findViewHolderForAdapterPosition(1) != null;
        });
        ((RecyclerView) edit.findViewById(list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> !edit.getManicurist().getNail(Finger.INDEX_FINGER).isEmpty()
                && (tool != R.id.shapeBtn || "Shape_S_01".equals(edit.getManicurist().getShape(Finger.INDEX_FINGER).id)));
    }

    private static void delete(Activity nails) {
        nails.findViewById(R.id.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newestDesignIsSharedAndDeletedThenTheLastOneGoesHome() throws Exception {
        String older = saveFromEditor(editor()).getStringExtra("ProjectID");
        String newer = saveFromEditor(editor()).getStringExtra("ProjectID");

        // The newest design is the first page.
        Activity nails = myDesigns();
        nails.findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(nails).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer, share.getStringExtra("ProjectID"));

        // Deleting it leaves the other design selected on My Designs.
        nails = myDesigns();
        delete(nails);
        assertFalse(new File(ProjectManager.projectsDir, newer).exists());
        assertFalse(nails.isFinishing());
        assertEquals(1, ((ViewPager) nails.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Deleting the last design goes back to the launcher.
        delete(nails);
        assertFalse(new File(ProjectManager.projectsDir, older).exists());
        assertTrue(ProjectManager.getInstance().getProjects().isEmpty());
        assertEquals(LauncherActivity.class.getName(), shadowOf(nails).getNextStartedActivity().getComponent().getClassName());
        assertTrue(nails.isFinishing());
    }

    @Test
    public void savingAnOpenedDesignAgainKeepsOneDesignAndSharingNoneDoesNothing() throws Exception {
        String id = saveFromEditor(editor()).getStringExtra("ProjectID");
        saveFromEditor(editor().putExtra("EditActivity_INTENT_KEY_PROJECT_ID", id));
        ProjectManager.getInstance().reload();
        assertEquals(1, ProjectManager.getInstance().getProjects().size());

        noDesigns();
        Activity nails = myDesigns();
        nails.findViewById(R.id.share_btn).performClick();
        Intent next = shadowOf(nails).getNextStartedActivity();
        assertTrue(next == null || !ShareActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
