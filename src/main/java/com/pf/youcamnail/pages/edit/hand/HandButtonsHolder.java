/*
 * Looks up the home, camera, save and model hand buttons under a given root view and keeps them
 * for subclasses. clearClickListeners removes the click listener from all four.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.view.View;

import com.renvivel.ycn.R;

/**
 * Holds the home, camera, save and model hand buttons of the edit hand page.
 */
public abstract class HandButtonsHolder
{
    protected View homeButton;
    protected View cameraButton;
    protected View saveButton;
    protected View modelHandButton;

    public HandButtonsHolder(View root)
    {
        homeButton = root.findViewById(R.id.homeBtn);
        cameraButton = root.findViewById(R.id.cameraBtn);
        saveButton = root.findViewById(R.id.saveBtn);
        modelHandButton = root.findViewById(R.id.modelHandBtn);
    }

    /**
     * Every button is dereferenced with no null check, so each lookup in the constructor must have
     * found its view.
     */
    public void clearClickListeners()
    {
        homeButton.setOnClickListener(null);
        cameraButton.setOnClickListener(null);
        saveButton.setOnClickListener(null);
        modelHandButton.setOnClickListener(null);
    }

}
