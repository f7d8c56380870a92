/*
 * Drives the tag editor activity under Robolectric: each test starts it with a tag list in the
 * intent extra, then types into the edit box, reading back the flow layout's tag views and the
 * first item of the suggestion grid. The first test waits for the server's suggestion, commits a
 * tag with a trailing space, and checks the list that Done returns. The second fills the editor to
 * its cap and walks the two-press delete.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pf.youcamnail.pages.share.ShareTagAdapters;
import com.renvivel.ycn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;

/**
 * Tags: the share page's tag editor suggests the server's hashtags for what is typed, a space
 * ends a tag, and Done hands the list back; 20 tags are the most, and delete removes the last.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPostTagActivityTest {

    /**
     * Builds the activity with the given tags under the same extra key that Done later uses for
     * its result.
     */
    private static AddPostTagActivity open(ArrayList<String> tags) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPostTagActivity.class)
                .putStringArrayListExtra("ShareActivity_INTENT_KEY_POST_TAGS", tags);
        AddPostTagActivity activity = Robolectric.buildActivity(AddPostTagActivity.class, intent).setup().get();
        // setup() runs create, start and resume, but work posted during them stays queued until
        // the main looper is idled, so tag views may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String firstSuggestion(AddPostTagActivity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.suggestionTagsGridView)).getAdapter();
        // Casts the grid's adapter and reads item 0, so the grid must hold at least one suggestion
        // when this is called.
        return ((ShareTagAdapters.SuggestionTagAdapter) adapter).getItem(0).text;
    }

    @Test
    public void typedTagWithServerSuggestionComesBackOnDone() throws Exception {
        AddPostTagActivity activity = open(new ArrayList<>(Arrays.asList("mint")));
        ViewGroup flow = activity.findViewById(R.id.flowLayout);
        EditText box = activity.findViewById(R.id.tagEditBox);
        // One view per passed tag: the single "mint" gives one child.
        assertEquals(1, flow.getChildCount());
        // The built-in suggestions show before anything is typed.
        assertEquals(activity.getString(R.string.french_manicure), firstSuggestion(activity));

        box.setText("flo");
        // The server answer arrives on another thread and is posted to the main looper, so the
        // loop idles the looper, sleeps 5 ms and retries, failing with TimeoutException after 20
        // s.
        long end = System.currentTimeMillis() + 20000;
        while (!"florals".equals(firstSuggestion(activity))) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new TimeoutException("no suggestion from the server");
            }
            Thread.sleep(5);
        }

        // The trailing space commits "florals" as a second tag view (1 → 2) and empties the box.
        box.setText("florals ");
        assertEquals(2, flow.getChildCount());
        assertEquals("", box.getText().toString());

        // Robolectric's activity reports the focus only as set through its shadow; the typing above
        // left it in the edit box, whose keyboard Done hides.
        shadowOf(activity).setCurrentFocus(box);
        activity.findViewById(R.id.confirmBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Initial tags come first, then typed ones, in entry order.
        assertEquals(Arrays.asList("mint", "florals"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("ShareActivity_INTENT_KEY_POST_TAGS"));
    }

    @Test
    public void twentiethTagBlocksInputAndDeleteSelectsThenRemovesTheLast() {
        ArrayList<String> tags = new ArrayList<>();
        // 19 tags, so a single typed tag reaches the 20-tag cap.
        for (int i = 0; i < 19; i++) {
            tags.add("tag" + i);
        }
        AddPostTagActivity activity = open(tags);
        ViewGroup flow = activity.findViewById(R.id.flowLayout);
        EditText box = activity.findViewById(R.id.tagEditBox);

        box.setText("last ");
        assertEquals(20, flow.getChildCount());
        // At the cap the first suggestion slot holds the maximum-count hint instead of a hashtag.
        assertEquals(activity.getString(R.string.hint_exceed_maximal_tag_count), firstSuggestion(activity));
        box.setText("more");
        // Text typed at the cap is dropped, so the box stays empty.
        assertEquals("", box.getText().toString());

        // The same down event is sent twice: on an empty box the first press only activates the
        // last tag view (index 19) and the count stays 20; the second press removes it (20 → 19).
        KeyEvent delete = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        box.dispatchKeyEvent(delete);
        assertTrue(flow.getChildAt(19).isActivated());
        assertEquals(20, flow.getChildCount());
        box.dispatchKeyEvent(delete);
        assertEquals(19, flow.getChildCount());

        box.setText("again ");
        assertEquals(20, flow.getChildCount());
        // Below the cap, input is accepted again, and the new view carries its text as its view
        // tag.
        assertEquals("again", flow.getChildAt(19).getTag());
    }
}
