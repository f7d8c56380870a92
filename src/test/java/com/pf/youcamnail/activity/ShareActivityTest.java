package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.utility.Bitmaps;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.ServerCalls;
import com.pf.youcamnail.networkmanager.task.GetProductContestsTask;
import com.pf.youcamnail.networkmanager.task.ProductContestsResponse;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.pages.edit.color.ColorBrushLayer;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.pages.share.SharedImagePagerAdapter;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.hands.HandModels;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.controller.activity.ShareInActivity;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.utility.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import app.dialogs.PromoteUserRatingDialog;
import app.dialogs.SimpleMessageDialog;
import bc.SignInService;

/**
 * The share page opened for a design the editor saved (the editor's intent: its project id)
 * shows the design on the hands, saves the shown one to the gallery, takes tags from the tag
 * editor, posts to the beauty circle after sign-in, offers the running contests, and asks for a
 * rating on the listed saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class ShareActivityTest {

    @Before
    public void setUp() {
        // The storage permission is granted at the splash screen's gate; the card is mounted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceHelper.setSaveProjectCount(1);
    }

    /**
     * The project list is the app's for the whole run: the designs saved here go again.
     */
    @After
    public void deleteDesigns() {
        for (ProjectManager.Project project : ProjectManager.getInstance().getProjects()) {
            ProjectManager.getInstance().deleteProject(project.projectId);
        }
    }

    /**
     * A design saved as the editor saves it: the model hand as the project's source, the nails on
     * the project, then the project with its rendered result.
     */
    private static ProjectManager.Project savedDesign() {
        ProjectManager.Project project = ProjectManager.getInstance().createTempProject();
        project.setSource(project.getSourceImage());
        Manicurist manicurist = new Manicurist(project.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND,
                project.getSourceImage(), HandModels.getHandModel(TemplateManager.SkinTemplate.getLimit()));
        manicurist.setShape(NailShape.create(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03"), 1f));
        // The nails are coloured, then the shape is changed, as the editor's hand tools do.
        for (Finger finger : Finger.values()) {
            Bitmap colour = manicurist.getNail(finger).allocateBitmap();
            colour.eraseColor(Color.BLUE);
            ((ColorBrushLayer.ColorBrushRenderer) manicurist.getNail(finger).getLayer(ColorBrushLayer.INSTANCE)).setBitmap(colour);
        }
        manicurist.setShape(NailShape.forTemplate(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_S_01")));
        Bitmap result = Bitmaps.copyWithBackground(manicurist.render(), Color.WHITE);
        project.saveNails(manicurist);
        return ProjectManager.getInstance().createProject(project, manicurist, result);
    }

    private static void idleUntil(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new TimeoutException(what);
            }
            Thread.sleep(5);
        }
    }

    /**
     * Opens the share page and waits until the previews are rendered, when Save shows.
     */
    private static ShareActivity openShare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("ProjectID", savedDesign().projectId);
        final ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        idleUntil("previews", () -> activity.findViewById(R.id.saveButton).getVisibility() == View.VISIBLE);
        // The share button takes taps from a moment after the screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void designShowsOnTheHandsAndSaveCopiesTheShownOneToTheGallery() throws Exception {
        ShareActivity activity = openShare();
        int pages = ((ViewPager) activity.findViewById(R.id.sharedImagePager)).getAdapter().getCount();
        // The design itself and the six demo hands, each with its dot.
        assertEquals(7, pages);
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.selectIndexArea)).getChildCount());
        // The first page is the model hand of hand_model_1 with the design's colour on its nails
        // (the middle nail's centre, from its .ini).
        Bitmap hand = ((SharedImagePagerAdapter) ((ViewPager) activity.findViewById(R.id.sharedImagePager)).getAdapter()).getPage(0).getImage().get();
        int nail = hand.getPixel(191, 87);
        assertTrue(Integer.toHexString(nail), Color.blue(nail) - Color.red(nail) > 100);
        assertNull(shown(PromoteUserRatingDialog.class));

        File gallery = new File(Globals.getPhotoDirectory());
        int before = gallery.exists() ? gallery.list().length : 0;
        activity.findViewById(R.id.saveButton).performClick();
        // The confirmation's right-hand button, Save, is its first.
        shown(SimpleMessageDialog.class).findViewById(R.id.MessageDialogButton1).performClick();
        idleUntil("saved image", () -> gallery.exists() && gallery.list().length == before + 1);
        File saved = gallery.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void postReachesTheCircleAfterSignIn() throws Exception {
        BcTasks.await(AccountManager.reset(true, true, com.torletro.beautycircle.Globals.getServerMode()));
        SignInService.setAccount("Email", "tester@example.com", "tester");
        ShareActivity activity = openShare();
        activity.findViewById(R.id.addTagBtn).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("ShareActivity_INTENT_KEY_POST_TAGS", new ArrayList<>(Arrays.asList("mint"))));

        activity.findViewById(R.id.shareTextView).performClick();
        final Intent[] editor = new Intent[1];
        idleUntil("post editor", () -> (editor[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(AccountManager.isSignedIn());
        assertEquals(ShareInActivity.class.getName(), editor[0].getComponent().getClassName());

        final ShareInActivity post = Robolectric.buildActivity(ShareInActivity.class, editor[0]).setup().get();
        post.findViewById(R.id.shareInPostBtn).performClick();
        idleUntil("post sent", post::isFinishing);

        Post newest = BcTasks.await(Post.listPosts(null, null, null, null, null, null, 0, null, 1, null)).results.get(0);
        assertEquals("YCN_LOOK", newest.getPostType());
        assertTrue(newest.tags.userDefTags.containsAll(Arrays.asList("YouCam Nails", "mint")));
        assertNotNull(newest.attachments.findPhotoFile());
        // The design is exported as a look: the post links it and carries the daily look type.
        assertTrue(newest.extLookUrl.contains("downloadurl="));
        assertEquals(Long.valueOf(11), newest.lookType.id);
    }

    @Test
    public void failedUploadOffersARetryThatGoesOn() throws Exception {
        BcTasks.await(AccountManager.reset(true, true, com.torletro.beautycircle.Globals.getServerMode()));
        SignInService.setAccount("Email", "tester@example.com", "tester");
        ShareActivity activity = openShare();
        ServerCalls.failNext("/bc/file/uploadFile", 500, "");

        activity.findViewById(R.id.shareTextView).performClick();
        idleUntil("error message", () -> shown(SimpleMessageDialog.class) != null);
        assertEquals(activity.getString(R.string.network_not_available),
                ((TextView) shown(SimpleMessageDialog.class).findViewById(R.id.MessageDialogMessageText)).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isBusy());

        // Retry is the message's right-hand button, its first.
        shown(SimpleMessageDialog.class).findViewById(R.id.MessageDialogButton1).performClick();
        final Intent[] editor = new Intent[1];
        idleUntil("post editor", () -> (editor[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ShareInActivity.class.getName(), editor[0].getComponent().getClassName());
    }

    @Test
    public void runningContestShowsAsACardThatOpensTheCampaignPage() throws Exception {
        // The launcher asks for the contests at start; the share page shows the kept list.
        final SettableFuture<ProductContestsResponse> contests = SettableFuture.create();
        NetworkManager manager = Globals.getInstance().getNetworkManager();
        manager.addTask(new GetProductContestsTask(manager, new GetProductContestsTask.ProductContestsCallback() {
            @Override
            public void onResult(ProductContestsResponse result) {
                contests.set(result);
            }

            @Override
            public void onError(TaskError error) {
                contests.setException(new AssertionError(error.toString()));
            }

            @Override
            public void onCancel(Void cancel) {
            }
        }));
        idleUntil("contests", contests::isDone);
        assertEquals(2, contests.get().getContests().size());

        ShareActivity activity = openShare();
        ViewGroup cards = activity.findViewById(R.id.cardsContainer);
        idleUntil("contest card", () -> cards.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The expired one of the two shows no card.
        assertEquals(1, cards.getChildCount());

        cards.getChildAt(0).findViewById(R.id.shareTextView).performClick();
        Intent campaign = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("8001", campaign.getStringExtra("contest_id"));
        assertEquals(activity.getIntent().getStringExtra("ProjectID"), campaign.getStringExtra("ProjectID"));
    }

    @Test
    public void ratingPromptOnTheListedSavesOnlyAndRateOpensTheStore() throws Exception {
        PreferenceHelper.setSaveProjectCount(3);
        PreferenceHelper.setRatedThisApp(false);
        ShareActivity activity = openShare();
        PromoteUserRatingDialog prompt = shown(PromoteUserRatingDialog.class);
        assertNotNull(prompt);

        prompt.findViewById(R.id.MessageDialogButton1).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(PreferenceHelper.hasRatedThisApp());

        // Rated, the next listed save asks no more; unrated, a save that is not listed doesn't.
        PreferenceHelper.setSaveProjectCount(13);
        openShare();
        assertNull(shown(PromoteUserRatingDialog.class));
        PreferenceHelper.setRatedThisApp(false);
        PreferenceHelper.setSaveProjectCount(4);
        openShare();
        assertNull(shown(PromoteUserRatingDialog.class));
    }
}
