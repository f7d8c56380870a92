/*
 * Holds how one beauty-tip category is presented: paddings for its normal and selected states plus
 * its name and description, all fixed at construction.
 */
package com.pf.youcamnail.pages.beautytip;

public class BeautyCategoryDisplay
{
    private Padding normalPadding;
    private Padding selectedPadding;
    private String name;
    private String description;

    /**
     * Stores the references as given, so later changes to a Padding object show through the
     * getters.
     */
    public BeautyCategoryDisplay(Padding normalPadding, Padding selectedPadding, String name, String description)
    {
        this.normalPadding = normalPadding;
        this.selectedPadding = selectedPadding;
        this.name = name;
        this.description = description;
    }

    public Padding getNormalPadding()
    {
        return normalPadding;
    }

    public Padding getSelectedPadding()
    {
        return selectedPadding;
    }

    /**
     * Four mutable float insets; the no-argument constructor leaves all four at 0.
     */
    public static class Padding
    {
        public Padding() {}

        public Padding(float left, float top, float right, float bottom)
        {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    public String getDescription()
    {
        return description;
    }
}
