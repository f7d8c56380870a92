/*
 * Builds a navigation bar from views that already exist under a root view, looking up the left,
 * right and center buttons, the caption and the separator line by id. Builder gathers the optional
 * parts and build() hands them to the constructor, which binds them once. Parts left unset are
 * made INVISIBLE rather than GONE, so the layout keeps their space. After construction, only the
 * caption text, the bar's overall visibility and the side buttons' listeners can be changed.
 */
package com.pf.youcamnail.pages.project;

import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;

public class NavBar {
    private final View root;
    private final View leftButton;
    private final View rightButton;
    private final View centerButton;
    private final TextView caption;

    /**
     * The same three steps run for each button slot: a null NavButton hides the view, otherwise
     * its background resource and listener are applied. The root must contain views with all five
     * ids; findViewById returns null for a missing one, and the next call on it would then throw.
     */
    private NavBar(final Builder builder) {
        root = builder.root;
        leftButton = root.findViewById(R.id.leftBtn);
        if (builder.leftButton == null) {
            leftButton.setVisibility(View.INVISIBLE);
        } else {
            leftButton.setBackgroundResource(builder.leftButton.backgroundResId);
            leftButton.setOnClickListener(builder.leftButton.listener);
        }
        rightButton = root.findViewById(R.id.rightBtn);
        if (builder.rightButton == null) {
            rightButton.setVisibility(View.INVISIBLE);
        } else {
            rightButton.setBackgroundResource(builder.rightButton.backgroundResId);
            rightButton.setOnClickListener(builder.rightButton.listener);
        }
        centerButton = root.findViewById(R.id.centerBtn);
        if (builder.centerButton == null) {
            centerButton.setVisibility(View.INVISIBLE);
        } else {
            centerButton.setBackgroundResource(builder.centerButton.backgroundResId);
            centerButton.setOnClickListener(builder.centerButton.listener);
        }
        caption = (TextView) root.findViewById(R.id.caption);
        // A null or empty caption hides the text view instead of setting empty text.
        if (builder.caption != null && builder.caption.length() > 0) {
            caption.setText(builder.caption);
        } else {
            caption.setVisibility(View.INVISIBLE);
        }

        int separatorId = R.id.separatorLine;
        // separatorVisible defaults to false in Builder, so the line is hidden unless
        // setSeparatorVisible(true) was called.
        root.findViewById(separatorId).setVisibility(builder.separatorVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the left and right listeners are removed; the center button keeps whatever listener it
     * was built with.
     */
    public void clearClickListeners() {
        leftButton.setOnClickListener(null);
        rightButton.setOnClickListener(null);
    }

    /**
     * Also sets VISIBLE when the text is non-empty, because the constructor or an earlier call may
     * have hidden the caption.
     */
    public void setCaption(final String caption) {
        if (caption != null && caption.length() > 0) {
            this.caption.setText(caption);
            this.caption.setVisibility(View.VISIBLE);
        } else {
            this.caption.setVisibility(View.INVISIBLE);
        }
    }

    public void setVisibility(final int visibility) {
        root.setVisibility(visibility);
    }

    /**
     * Pairs a background drawable resource id with a click listener for one bar slot.
     */
    public static class NavButton {
        private final int backgroundResId;
        private final View.OnClickListener listener;

        public NavButton(int backgroundResId, View.OnClickListener listener) {
            this.backgroundResId = backgroundResId;
            this.listener = listener;
        }
    }

    /**
     * Every setter returns this for chaining. Each build() call creates a new NavBar that
     * re-applies these settings to the same views under root.
     */
    public static class Builder {
        private final View root;
        private String caption;
        private NavButton leftButton;
        private NavButton rightButton;
        private NavButton centerButton;
        private boolean separatorVisible;

        public Builder(View root) {
            this.root = root;
        }

        public Builder setCaption(final String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setLeftButton(final NavButton leftButton) {
            this.leftButton = leftButton;
            return this;
        }

        public Builder setRightButton(final NavButton rightButton) {
            this.rightButton = rightButton;
            return this;
        }

        public Builder setCenterButton(final NavButton centerButton) {
            this.centerButton = centerButton;
            return this;
        }

        public Builder setSeparatorVisible(final boolean separatorVisible) {
            this.separatorVisible = separatorVisible;
            return this;
        }

        public NavBar build() {
            return new NavBar(this);
        }
    }
}
