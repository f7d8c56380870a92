/*
 * Sets up an existing title-bar view tree. A Builder collects optional left, right and center
 * button specs, a caption and a separator flag, and build() passes them to a private constructor
 * that finds the child views and applies the settings once. Unset slots are made INVISIBLE rather
 * than GONE, so they still take up layout space.
 */
package com.pf.youcamnail.pages.project;

import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;

public class TitleBar {
    private final View leftButton, rightButton, centerButton;
    private final View root;
    private final TextView caption;
    
    /**
     * Pairs a background drawable resource id with the click listener for one button; the
     * constructor applies both as given, without checks.
     */
    public static class ButtonSpec {
        private final int backgroundRes;
        private final View.OnClickListener listener;

        public ButtonSpec(final int backgroundRes, final View.OnClickListener listener) {
            this.backgroundRes = backgroundRes;
            this.listener = listener;
        }
    }
    
    private TitleBar(final Builder builder) {
        this.root = builder.root;
        this.leftButton = root.findViewById(R.id.leftBtn);
        // A null spec hides the button but keeps its slot in the layout; the right and center
        // buttons follow the same pattern.
        if (builder.leftSpec == null) {
            leftButton.setVisibility(View.INVISIBLE);
        } else {
            leftButton.setBackgroundResource(builder.leftSpec.backgroundRes);
            leftButton.setOnClickListener(builder.leftSpec.listener);
        }

        this.rightButton = root.findViewById(R.id.rightBtn);
        if (builder.rightSpec == null) {
            rightButton.setVisibility(View.INVISIBLE);
        } else {
            rightButton.setBackgroundResource(builder.rightSpec.backgroundRes);
            rightButton.setOnClickListener(builder.rightSpec.listener);
        }

        this.centerButton = root.findViewById(R.id.centerBtn);
        if (builder.centerSpec == null) {
            centerButton.setVisibility(View.INVISIBLE);
        } else {
            centerButton.setBackgroundResource(builder.centerSpec.backgroundRes);
            centerButton.setOnClickListener(builder.centerSpec.listener);
        }
        
        this.caption = (TextView)root.findViewById(R.id.caption);
        // Both null and empty captions hide the label, so the constructor never sets empty text.
        if (builder.caption != null && builder.caption.length() > 0) {
            caption.setText(builder.caption);
        } else {
            caption.setVisibility(View.INVISIBLE);
        }
        
        // The separator stays hidden unless setSeparatorVisible(true) was called, because the
        // builder flag starts out false.
        root.findViewById(R.id.separatorLine).setVisibility(builder.separatorVisible ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * Clears the listeners of the left, right and center buttons.
     */
    public void clearClickListeners() {
        // The buttons keep their backgrounds and visibility; taps just stop reaching the old
        // listeners.
        leftButton.setOnClickListener(null);
        rightButton.setOnClickListener(null);
        centerButton.setOnClickListener(null);
    }
    
    /**
     * Unlike the constructor, this shows the label again when text is given, so a caption hidden
     * at build time can appear later; empty text hides the label but leaves its previous text in
     * place.
     */
    public void setCaption(final String text) {
        if (text != null && text.length() > 0) {
            caption.setText(text);
            caption.setVisibility(View.VISIBLE);
        } else {
            caption.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Acts on the whole bar through the root view and takes a View visibility constant such as
     * View.GONE.
     */
    public void setVisibility(final int visibility) {
        root.setVisibility(visibility);
    }

    public static class Builder {
        private final View root;
        private String caption;
        private ButtonSpec leftSpec, rightSpec, centerSpec;
        private boolean separatorVisible;
        
        public Builder(final View root) {
            this.root = root;
        }
        
        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setLeft(ButtonSpec leftSpec) {
            this.leftSpec = leftSpec;
            return this;
        }

        public Builder setRight(ButtonSpec rightSpec) {
            this.rightSpec = rightSpec;
            return this;
        }
        
        public Builder setCenter(ButtonSpec centerSpec) {
            this.centerSpec = centerSpec;
            return this;
        }
        
        public Builder setSeparatorVisible(final boolean visible) {
            this.separatorVisible = visible;
            return this;
        }
        
        /**
         * Each call builds a new TitleBar over the same root and applies the current settings to
         * the same child views again.
         */
        public TitleBar build() {
            return new TitleBar(this);
        }
    }

}
