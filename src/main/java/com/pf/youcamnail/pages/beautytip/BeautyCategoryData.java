package com.pf.youcamnail.pages.beautytip;

/**
 * Layouts, name and description of one category, as built by BeautyCategoryAdapter. The layouts
 * are in the 1080-px-wide design space: where the category's item is suggested to go, and the
 * size of its original artwork.
 */
public class BeautyCategoryData {

    private LayoutRect suggestLayout;

    private LayoutRect originalLayout;

    private String name;

    private String description;

    public BeautyCategoryData(LayoutRect suggestLayout, LayoutRect originalLayout, String name, String description) {
        this.suggestLayout = suggestLayout;
        this.originalLayout = originalLayout;
        this.name = name;
        this.description = description;
    }

    public LayoutRect getSuggestLayout() {
        return suggestLayout;
    }

    public LayoutRect getOriginalLayout() {
        return originalLayout;
    }

    public String getName() {
        return name;
    }

    public String getDescription() { return this.description; }

    /**
     * Four plain floats. The no-argument constructor leaves all four at 0.
     */
    public static class LayoutRect {
        public float left;
        public float top;
        public float width;
        public float height;

        public LayoutRect() {
        }

        public LayoutRect(float l, float t, float w, float h) {
            left = l;
            top = t;
            width = w;
            height = h;
        }
    }
}
