/*
 * Builds a horizontal settings row in code: a title taking the spare width, a small round dot
 * hidden until setAlert(true), and a value text at the right end. Instances come from Builder,
 * which creates the row, fills in the title and value and sets the click listener. That listener
 * therefore receives the row itself as its view. The value can be read and changed later, but the
 * title only through the builder.
 */
package w;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;

/**
 * A settings row: a title, its value, and a dot that marks news. A click hands the row itself to
 * the listener.
 */
public class PreferenceView extends LinearLayout {
    private final TextView titleView;
    private final TextView valueView;
    private final View alertView;

    protected PreferenceView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and converted by dp(), so the padding and the 48 dp minimum height
        // keep their physical size on any density.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        setMinimumHeight(dp(48));

        titleView = new TextView(context);
        titleView.setTextColor(context.getColor(R.color.text_default_color));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 gives the title all the width the dot and value leave over,
        // pushing both to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        alertView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(context.getColor(R.color.text_highlight_color));
        alertView.setBackground(dot);
        // GONE rather than INVISIBLE, so the dot and its right margin take no space until an alert
        // is shown.
        alertView.setVisibility(GONE);
        LayoutParams alertParams = new LayoutParams(dp(8), dp(8));
        alertParams.rightMargin = dp(8);
        addView(alertView, alertParams);

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Rounds to whole pixels: at density 2.625, dp(8) is 21 and dp(16) is 42.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }

    public CharSequence getValue() {
        return valueView.getText();
    }

    public void setAlert(boolean alert) {
        alertView.setVisibility(alert ? VISIBLE : GONE);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence value;
        private OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            // Resolves the resource at once through the builder's context, keeping any styling in
            // the text.
            return setTitle(context.getText(titleId));
        }

        public Builder setValue(CharSequence value) {
            this.value = value;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PreferenceView build() {
            PreferenceView view = new PreferenceView(context);
            view.titleView.setText(title);
            view.setValue(value);
            view.setOnClickListener(listener);
            return view;
        }
    }
}
