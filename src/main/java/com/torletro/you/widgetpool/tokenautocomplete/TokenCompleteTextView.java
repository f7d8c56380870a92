/*
 * Each token is an image span over one inserted space, its bitmap drawn once from the subclass's
 * view. Tokens go after the last token's end, ahead of typed text. The editing flag hides the
 * view's own edits from the text watcher, which otherwise drops tokens whose space the user
 * deleted and reports the text after them.
 */
package com.torletro.you.widgetpool.tokenautocomplete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that shows objects as tokens (each drawn from the view the subclass makes for it)
 * ahead of the text being typed. The listener hears of tokens added and removed, and of the typed
 * text after the tokens.
 */
public abstract class TokenCompleteTextView extends MultiAutoCompleteTextView {

    public enum TokenClickStyle {
        /** A click does nothing. */
        None,
        /** A click removes the token. */
        Delete,
        /** A click selects the token; a click on a selected token removes it. */
        Select
    }

    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);

        void onTokenTextChanged(String text);
    }

    /**
     * Kept parallel with spans: every add and remove changes both; getObjects hands out this list
     * itself.
     */
    private final ArrayList<Object> objects = new ArrayList<>();
    private final List<TokenSpan> spans = new ArrayList<>();
    private TokenListener listener;
    private TokenClickStyle clickStyle = TokenClickStyle.None;
    private boolean allowDuplicates = true;
    /**
     * Set around the view's own insertions and deletions so afterTextChanged ignores them.
     */
    private boolean editing;

    private class TokenSpan extends ImageSpan {
        final Object token;
        final View view;

        TokenSpan(Object token, View view) {
            // The bitmap is a snapshot; later view changes show only once a new span is built, as
            // onTokenClicked does.
            super(getContext(), toBitmap(view));
            this.token = token;
            this.view = view;
        }
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A deleted token space removes its span from the text, so getSpanStart returns -1
                // and that token is dropped.
                if (!editing) {
                    dropRemovedTokens(s);
                    if (listener != null) {
                        listener.onTokenTextChanged(getTypedText());
                    }
                }
            }
        });
    }

    /**
     * The view that shows the object as a token.
     */
    protected abstract View getViewForObject(Object object);

    /**
     * The object for text typed without choosing a suggestion.
     */
    protected abstract Object defaultObject(String text);

    /**
     * Called when a token's view was selected or deselected, before it is drawn again.
     */
    protected void onTokenSelectionChanged(View view) {
    }

    /**
     * Whether the same object may stand twice.
     */
    public void allowDuplicates(boolean allow) {
        allowDuplicates = allow;
    }

    public void setTokenClickStyle(TokenClickStyle style) {
        clickStyle = style;
    }

    public void setTokenListener(TokenListener listener) {
        this.listener = listener;
    }

    public List getObjects() {
        return objects;
    }

    private static Bitmap toBitmap(View view) {
        // UNSPECIFIED lets the view take its natural size; sizes are kept at least 1 because
        // createBitmap rejects zero.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The text typed after the last token.
     */
    private String getTypedText() {
        Editable text = getText();
        int end = 0;
        for (TokenSpan span : spans) {
            // A detached span's -1 end cannot lower end; with no tokens the whole field counts as
            // typed.
            end = Math.max(end, text.getSpanEnd(span));
        }
        return text.subSequence(Math.max(0, end), text.length()).toString().trim();
    }

    public void addObject(Object object) {
        // Duplicates are judged by equals; a skipped object gets no listener call.
        if (object == null || (!allowDuplicates && objects.contains(object))) {
            return;
        }
        TokenSpan span = new TokenSpan(object, getViewForObject(object));
        Editable text = getText();
        int at = 0;
        for (TokenSpan other : spans) {
            // Tokens over 0-1 and 1-2 give at = 2, so the new token goes just after them.
            at = Math.max(at, text.getSpanEnd(other));
        }
        editing = true;
        // A plain space, which trimming drops: the search timer compares the trimmed field text.
        text.insert(at, " ");
        // Exclusive bounds keep characters typed beside the token out of its span.
        text.setSpan(span, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editing = false;
        spans.add(span);
        objects.add(object);
        if (listener != null) {
            listener.onTokenAdded(object);
        }
    }

    public void removeObject(Object object) {
        // A copy is walked because removeToken changes spans; every token equal to the object
        // goes.
        for (TokenSpan span : new ArrayList<>(spans)) {
            if (span.token.equals(object)) {
                Editable text = getText();
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                editing = true;
                // A span already gone from the text has start -1, so only the bookkeeping is
                // undone.
                if (start >= 0) {
                    text.delete(start, end);
                }
                editing = false;
                removeToken(span);
            }
        }
    }

    private void removeToken(TokenSpan span) {
        spans.remove(span);
        objects.remove(span.token);
        if (listener != null) {
            listener.onTokenRemoved(span.token);
        }
    }

    private void dropRemovedTokens(Editable text) {
        for (TokenSpan span : new ArrayList<>(spans)) {
            if (text.getSpanStart(span) < 0) {
                removeToken(span);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on the lifting finger only, and needs a layout to map the point to a character
        // offset.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickStyle != TokenClickStyle.None && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            for (TokenSpan span : new ArrayList<>(spans)) {
                Editable text = getText();
                // The span covers its one space, so only that offset matches; returning true keeps
                // the touch from normal text handling.
                if (offset >= text.getSpanStart(span) && offset < text.getSpanEnd(span)) {
                    onTokenClicked(span);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void onTokenClicked(TokenSpan span) {
        // In Select style the first click selects the view; a second click sees isSelected and
        // removes the token.
        if (clickStyle == TokenClickStyle.Delete || span.view.isSelected()) {
            removeObject(span.token);
            return;
        }
        span.view.setSelected(true);
        onTokenSelectionChanged(span.view);
        Editable text = getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        // The span is replaced because its bitmap was fixed when built; the new span keeps the old
        // list position and text range.
        text.removeSpan(span);
        TokenSpan selected = new TokenSpan(span.token, span.view);
        spans.set(spans.indexOf(span), selected);
        text.setSpan(selected, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
