package com.pf.youcamnail.pages.beautytip;

/**
 * Spacings, name and description of one category, as built by BeautyCategoryAdapter. The name has
 * no getter.
 */
public class BeautyCategoryData {

    private Spacing first;

    private Spacing second;

    private String name;

    private String description;

    public BeautyCategoryData(Spacing first, Spacing second, String name, String description) {
        this.first = first;
        this.second = second;
        this.name = name;
        this.description = description;
    }

    public Spacing getFirst() {
        return first;
    }

    public Spacing getSecond() {
        return second;
    }

    public String getDescription() { return this.description; }

    /**
     * Four plain floats. The no-argument constructor leaves all four at 0.
     */
    public static class Spacing {
        public float first;
        public float second;
        public float third;
        public float fourth;

        public Spacing() {
        }

        public Spacing(float f, float s, float t, float fo) {
            first = f;
            second = s;
            third = t;
            fourth = fo;
        }
    }
}
