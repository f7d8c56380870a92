/*
 * Lets the user build a list of post tags, capped at 20, starting from the list passed in the
 * intent, and returns it as the activity result. Text typed in the edit box drives the suggestion
 * grid. An empty box shows searchAdapter, which starts as the built-in suggestion strings.
 * Non-empty text shows any cached list for that text and always queues a suggestTags request. A
 * trailing space, Enter, or tapping a suggestion hands a tag to TagFlowController, whose change
 * callback re-checks the cap and resets the box. showAdapter is the single point that swaps the
 * grid's adapter and brings the keyboard back.
 */
package com.pf.youcamnail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torletro.beautycircle.model.network.NetworkSearch;
import com.renvivel.utility.AppLog;
import com.renvivel.utility.NetworkTask;
import com.renvivel.ycn.R;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.pages.share.ShareTagAdapters;
import com.pf.youcamnail.pages.share.ShareTagAdapters.BaseTagAdapter;
import com.pf.youcamnail.pages.share.ShareTagAdapters.SuggestionTagAdapter;
import com.pf.youcamnail.pages.share.ShareTagAdapters.TagLabel;
import com.pf.youcamnail.pages.share.TagFlowController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import w.WorkaroundNoDeleteKeyEventEditText;

public class AddPostTagActivity extends BaseActivity {
    private RecyclerView suggestionTagsView;
    private View confirmButton;
    private ShareTagAdapters.BaseTagAdapter<ShareTagAdapters.TagLabel> currentAdapter;

    private WorkaroundNoDeleteKeyEventEditText tagEditBox;
    private TagFlowController tagManager;

    /**
     * LengthFilter(0) rejects every insertion, so the box cannot take text while at the cap.
     * setFilters replaces the whole filter array, so noFilters lifts the block again.
     */
    private final static InputFilter[] noTagFilter = new InputFilter[] {new InputFilter.LengthFilter(0)};
    private final static InputFilter[] noFilters = new InputFilter[0];

    /**
     * Built-in fallback suggestions, 14 string resources, used whenever no fetched list is
     * available.
     */
    private static int[] suggestionTagIds = new int[] {
            R.string.french_manicure,
            R.string.ombre,
            R.string.polka_dots,
            R.string.geometric,
            R.string.animals,
            R.string.cartoon,
            R.string.fashion,
            R.string.elegant,
            R.string.cute,
            R.string.love,
            R.string.jewels,
            R.string.glitter,
            R.string.beautiful,
            R.string.amazing,
    };
    /**
     * One-entry list holding only the limit message; it replaces the suggestions once 20 tags
     * exist.
     */
    private static int[] maxTagErrorIds = new int[]{R.string.hint_exceed_maximal_tag_count};

    private final BaseTagAdapter maxTagAdapter = new SuggestionTagAdapter(this, maxTagErrorIds);
    private final BaseTagAdapter defaultTagAdapter = new SuggestionTagAdapter(this, suggestionTagIds);

    /**
     * Keyed by the stripped query text. With access order, get moves an entry to the newest
     * position but containsKey does not, so the 21st distinct query evicts the least recently read
     * one.
     */
    private final Map<String, ArrayList<String>> searchCache = createLruCache(20);

    private static void hideKeyboardOfCurrentFocus(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    private static void showKeyboard(InputMethodManager inputManager, View view) {
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Focus is requested first because showSoftInput acts on the view that has focus. It runs as a
     * posted task so it happens after the current click or adapter change finishes.
     */
    private final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            tagEditBox.requestFocus();
            showKeyboard((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE), tagEditBox);
        }
    };

    /**
     * Tapping a tag chip returns focus and the keyboard to the edit box.
     */
    private final TagFlowController.OnTagClickListener overlayClickListener = new TagFlowController.OnTagClickListener() {

        @Override
        public void onTagClicked(View view) {
            Globals.postToMainThread(showKeyboardRunnable);
        }

    };

    /**
     * Runs after each add or remove. It clears the selection and updates the hint. At 20 or more
     * tags it shows the limit message and blocks input; below the limit it reopens input. Either
     * way clearTagInput clears the edit box, and below the limit it also restores
     * suggestions.
     */
    private final TagFlowController.OnTagsChangedListener tagChangeListener = new TagFlowController.OnTagsChangedListener() {

        @Override
        public void onTagsChanged() {
            tagManager.clearSelection();
            updateHint();

            if(tagManager.getTagCount() >= 20){
                showAdapter(maxTagAdapter);
                tagEditBox.setFilters(noTagFilter);
                clearTagInput(false);
            }else{
                tagEditBox.setFilters(noFilters);
                clearTagInput(true);
            }
        }
    };

    private ShareTagAdapters.BaseTagAdapter<ShareTagAdapters.TagLabel> searchAdapter = new ShareTagAdapters.SuggestionTagAdapter(this, suggestionTagIds);

    @Override
    public void onBackPressed() {
        // The result is set before super, because the default back handling finishes the activity
        // and the caller then receives RESULT_CANCELED with no tag list.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    // Access-ordered map that evicts the least recently used entry once it holds more than maxSize entries
    public static <K,V> Map<K,V> createLruCache(final int maxSize) {
        // Initial capacity is maxSize*4/3 with integer division, so 20 gives 26. The third
        // argument true switches the map to access order, which is what makes the eldest entry the
        // least recently used one.
        return new LinkedHashMap<K, V>(maxSize*4/3, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K,V> eldest)
            {
                return size() > maxSize;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post_tag);
        // Must run before setupViews, whose updateHint call reads tagManager's count.
        // refreshSuggestions needs the grid that setupViews looks up, so it comes last.
        readIntentTags(getIntent());
        setupViews();
        refreshSuggestions();
    }

    private void readIntentTags(final Intent intent) {
        // The same extra key carries the edited list back in submitTags.
        tagManager = new TagFlowController(20, intent.getStringArrayListExtra("ShareActivity_INTENT_KEY_POST_TAGS"), ((FlowLayout)findViewById(R.id.flowLayout)));
        tagManager.setListeners(overlayClickListener, tagChangeListener);
    }

    private void showAdapter(ShareTagAdapters.BaseTagAdapter<ShareTagAdapters.TagLabel> currentAdapter){

        // The parameter shadows the field. A null adapter, or the one already shown, is ignored,
        // so repeated refreshes neither reset the grid nor queue another keyboard request.
        if(currentAdapter != null && currentAdapter != this.currentAdapter){
            this.currentAdapter = currentAdapter;
            suggestionTagsView.setAdapter(this.currentAdapter);
            // The 100 ms delay lets the new adapter settle before focus and keyboard return to the
            // edit box.
            Globals.postDelayedOnMainThread(showKeyboardRunnable, 100);
        }
    }

    private void submitTags(){
        hideKeyboardOfCurrentFocus(this);
        final Intent intent = new Intent();
        intent.putStringArrayListExtra("ShareActivity_INTENT_KEY_POST_TAGS", tagManager.getTags());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * SERIAL_EXECUTOR runs queued tasks one at a time in start order, and each keystroke queues
     * one. waitForResult blocks only the background thread. Any Throwable yields null, and a null
     * result is neither shown nor cached.
     */
    private AsyncTask<?, ?, ArrayList<String>> fetchTagSuggestions(final String query) {
        return new AsyncTask<Void, Void, ArrayList<String>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ArrayList<String> doInBackground(final Void... params) {
                try{
                    return NetworkSearch.suggestTags(query).then(new NetworkTask <NetworkSearch.StringsResult, Void, ArrayList<String>>(){

                        @Override
                        public ArrayList<String> convert(final NetworkSearch.StringsResult result) {
                            return result == null ? null : result.results;
                        }

                        @Override
                        public void onError(final int errorCode) {
                            super.onError(errorCode);
                        }
                    }).waitForResult();
                }catch(Throwable e){
                    e.printStackTrace();
                    return null;
                }
            }

            // onPostExecute only delegates to applyResult, which calls AsyncTask's own
            // onPostExecute before doing the work.
            protected void onPostExecute(final ArrayList<String> results) {
                applyResult(results);
            }

            protected void applyResult(final ArrayList<String> results) {
                super.onPostExecute(results);

                // Example: typing "gl" then "gli" queues two requests. When the "gl" result
                // arrives, the box holds "gli", so that list is cached under "gl" but not shown.
                if(results != null){
                    // Shown only while the box still holds this query.
                    if(query.equals(WorkaroundNoDeleteKeyEventEditText.stripNulls(tagEditBox.getText().toString())))
                        showAdapter(new ShareTagAdapters.SuggestionTagAdapter(AddPostTagActivity.this, results));
                    // Only non-null results are cached; an empty list is cached as well.
                    searchCache.put(query, results);
                }
            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * At the cap, the box is emptied without restoring suggestions, so the limit message stays. An
     * empty box restores suggestions. Otherwise a cached list is shown at once, and a fresh
     * request still goes out to update it.
     */
    private void onTagInputChanged(final String text){

        if(tagManager.getTagCount() >= 20){
            clearTagInput(false);
        }else if(TextUtils.isEmpty(text)){
            clearTagInput(true);
        }else{

            if(searchCache.containsKey(text))
                showAdapter(new ShareTagAdapters.SuggestionTagAdapter(this, searchCache.get(text)));

            fetchTagSuggestions(text);
        }
    }

    /**
     * The loading indicator appears before the request and is hidden when the result is applied. A
     * null or empty result falls back to the built-in list. Either way the outcome is kept in
     * searchAdapter, so later refreshes reuse it without a new request.
     */
    private AsyncTask<?, ?, ArrayList<String>> loadDefaultTags() {
        return new AsyncTask<Void, Void, ArrayList<String>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingDelayed();
            }

            @Override
            protected ArrayList<String> doInBackground(final Void... params) {
                try{
                    return NetworkSearch.listTags().then(new NetworkTask <NetworkSearch.StringsResult, Void, ArrayList<String>>(){

                        @Override
                        public ArrayList<String> convert(final NetworkSearch.StringsResult result) {
                            return result == null ? null : result.results;
                        }

                        @Override
                        public void onError(final int errorCode) {
                            super.onError(errorCode);
                        }
                    }).waitForResult();
                }catch(Throwable e){
                    AppLog.e("AddPostTagActivity", e);
                    return null;
                }
            }

            protected void onPostExecute(final ArrayList<String> results) {
                applyResult(results);
            }

            protected void applyResult(final ArrayList<String> results) {
                super.onPostExecute(results);
                hideLoading();

                if(results != null && !(results.isEmpty()))
                    searchAdapter = new SuggestionTagAdapter(AddPostTagActivity.this, results);
                else
                    searchAdapter = defaultTagAdapter;

                showAdapter(searchAdapter);
            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private void refreshSuggestions(){

        // searchAdapter is only ever assigned non-null adapters here, so this branch shows the
        // stored list. A network load happens only when the field is null.
        if(searchAdapter != null) {
            showAdapter(searchAdapter);
        } else {
            loadDefaultTags();
        }
    }

    private void clearTagInput(boolean restoreSuggestions){
        // Clearing the text fires the TextWatcher again, now with empty text.
        tagEditBox.getText().clear();

        if(restoreSuggestions){
            refreshSuggestions();
        }

    }

    private void setupViews(){
        suggestionTagsView = (RecyclerView)findViewById(R.id.suggestionTagsGridView);
        new RecyclerClickHelper(suggestionTagsView).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, final int position, View view) {
                // The item comes from whichever adapter is current, so the cap message's item is
                // handled the same way as any suggestion.
                final BaseTagAdapter<TagLabel> adapter = (BaseTagAdapter<TagLabel>)suggestionTagsView.getAdapter();
                final TagLabel tag = adapter.getItem(position);
                tagManager.addTag(tag.text);
                Globals.postToMainThread(showKeyboardRunnable);
            }
        });

        confirmButton = findViewById(R.id.confirmBtn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTags();
            }
        });

        tagEditBox = (WorkaroundNoDeleteKeyEventEditText)findViewById(R.id.tagEditBox);
        tagEditBox.addTextChangedListener(new TextWatcher() {

            private boolean hasTrailingSpace(final Editable tag) {
                return tag.length() > 0 && tag.charAt(tag.length() - 1) == ' ';
            }

            @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}
            @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

            @Override
            public void afterTextChanged(final Editable s) {
                // The space check looks at the raw Editable, while the tag is cut from the
                // stripNulls text. Example: "glitter " adds "glitter".
                final String tagText = WorkaroundNoDeleteKeyEventEditText.stripNulls(s.toString());
                if(hasTrailingSpace(s))
                    tagManager.addTag(tagText.substring(0, tagText.length() - 1));
                else
                    onTagInputChanged(tagText);
            }
        });

        tagEditBox.setOnKeyDownListener(new WorkaroundNoDeleteKeyEventEditText.OnKeyDownListener() {

            @Override
            public void onKeyDown(final int keyCode) {
                final String tagText = WorkaroundNoDeleteKeyEventEditText.stripNulls(tagEditBox.getText().toString());
                // Enter adds the current text. Delete removes the selected tag only when the box
                // is already empty, so backspacing through typed text never removes tags.
                if(keyCode == KeyEvent.KEYCODE_ENTER)
                    tagManager.addTag(tagText);
                else if(keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(tagText))
                    tagManager.deleteSelectedTag();
            }
        });

        tagEditBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                tagManager.clearSelection();
                // Returning false leaves the touch to the EditText's own handling, such as cursor
                // placement and focus.
                return false;
            }
        });

        updateHint();
    }

    private void updateHint(){
        // The hint shows only while no tags exist.
        if(tagManager.getTagCount() > 0)
            tagEditBox.setHint("");
        else
            tagEditBox.setHint(R.string.add_tags);
    }
}
