/*
 * Finds four toolbar buttons by id inside a given view and keeps them in protected fields for
 * subclasses, which can later detach all their click listeners at once.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.view.View;

import com.renvivel.ycn.R;

public abstract class ToolBarHolder {

    protected View homeButton;
    protected View cameraButton;
    protected View saveButton;
    protected View modelHandButton;

    /**
     * The view must contain all four ids, since findViewById returns null for a missing one and
     * clearClickListeners would then throw.
     */
    public ToolBarHolder(View view) {
        homeButton = view.findViewById(R.id.homeBtn);
        cameraButton = view.findViewById(R.id.cameraBtn);
        saveButton = view.findViewById(R.id.saveBtn);
        modelHandButton = view.findViewById(R.id.modelHandBtn);
    }

    /**
     * Passing null to setOnClickListener removes any listener set earlier.
     */
    public void clearClickListeners() {
        homeButton.setOnClickListener(null);
        cameraButton.setOnClickListener(null);
        saveButton.setOnClickListener(null);
        modelHandButton.setOnClickListener(null);
    }
}
