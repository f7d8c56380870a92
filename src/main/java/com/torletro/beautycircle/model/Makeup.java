/*
 * Mirrors a makeup catalog as a tree of ModelX types. Each of nine features, from eye shadow to
 * mustache, is a MakeupBase holding colors, palettes and patterns. Presets build looks from
 * effects that name palettes and patterns by guid, and they carry localized names and
 * descriptions. getMakeupItems flattens the nine feature fields into one list for callers that
 * treat every feature alike.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.ModelX;

import java.util.ArrayList;

public class Makeup extends ModelX {
    public Eye_shadow eye_shadow;
    public Eye_line eye_line;
    public Eye_lash eye_lash;
    public Lipstick lipstick;
    public Blush blush;
    public Eye_brow eye_brow;
    public Face_art face_art;
    public Skin_toner skin_toner;
    public Mustache mustache;
    public ArrayList<Preset> presets;

    /**
     * The nine feature classes below add no fields; each gives a feature its own type while
     * sharing this layout.
     */
    public static class MakeupBase extends ModelX {
        public ArrayList<Color> colors;
        public ArrayList<Palette> palettes;
        public ArrayList<Pattern> patterns;
    }

    public static class Eye_shadow extends MakeupBase {

    }

    public static class Eye_line extends MakeupBase {

    }

    public static class Eye_lash extends MakeupBase {

    }

    public static class Lipstick extends MakeupBase {

    }

    public static class Blush extends MakeupBase {
    }

    public static class Eye_brow extends MakeupBase {

    }

    public static class Face_art extends MakeupBase {

    }

    public static class Skin_toner extends MakeupBase {

    }

    public static class Mustache extends MakeupBase {

    }

    public static class Color extends ValueElement {

    }

    /**
     * Holds a palette's own guid and colors, plus the patterns it lists, each with its color
     * intensities.
     */
    public static class Palette extends ModelX {
        public Attribute guid;
        public ArrayList<Color> colors;

        public static class Pattern_guid extends ValueElement {
            public Attribute color_intensities;
        }

        public ArrayList<Pattern_guid> patterns;
    }

    public static class Pattern extends ModelX {
        public Attribute guid;
        public Attribute thumbnail;

        /**
         * One mask of a pattern: its image sources plus eye, brow and model anchor attributes,
         * kept under their raw names.
         */
        public static class Mask extends ModelX {
            public Attribute src;
            public Attribute shapesrc;

            public Attribute position;
            public Attribute eyeleft;
            public Attribute eyeright;
            public Attribute eyetop;
            public Attribute eyebottom;
            public Attribute browhead;
            public Attribute browtop;
            public Attribute browtail;

            public Attribute basiceyehead;
            public Attribute basiceyetail;
            public Attribute basiceyetop;
            public Attribute basicbrowhead;
            public Attribute basicbrowtail;
            public Attribute basicbrowtop;
            public Attribute modelanchorlefttop;
        }

        public ArrayList<Mask> pattern_mask;
    }

    public static class Color_intensity extends ValueElement {
    }

    /**
     * One effect within a preset; palette_guid and pattern_guid name the palette and pattern it
     * refers to.
     */
    public static class Effect extends ModelX {
        public ArrayList<Color> colors;
        public ValueElement hidden_intensity;
        public ValueElement effect_type;
        public ValueElement palette_guid;
        public ValueElement pattern_guid;
        public ArrayList<Color_intensity> color_intensities;
    }

    /**
     * Has one field per language code, so adding a language means adding a field here, which Name,
     * Description and Look_category then inherit.
     */
    public static class Localized extends ModelX {
        public ValueElement def;
        public ValueElement enu;
        public ValueElement cht;
        public ValueElement chs;
        public ValueElement jpn;
        public ValueElement deu;
        public ValueElement esp;
        public ValueElement fra;
        public ValueElement ita;
        public ValueElement prt;
        public ValueElement rus;
        public ValueElement tha;
        public ValueElement idn;
        public ValueElement kor;
        public ValueElement nld;
        public ValueElement mys;
        public ValueElement tur;
    }

    public static class Name extends Localized {
    }

    public static class Description extends Localized {
    }
    public static class Look_category extends Localized {

    }

    /**
     * A ready-made look with its own guid, thumbnail and type, the effects it applies, localized
     * text and a supported mode.
     */
    public static class Preset extends ModelX {
        public Attribute guid;
        public Attribute thumbnail;
        public Attribute look_type;
        public ArrayList<Effect> effects;

        public Name name;
        public Description description;
        public ArrayList<Look_category> look_categories;
        public Attribute supported_mode;
    }

    /**
     * Collects the features that are set, in a fixed order: eye_shadow, eye_line, eye_lash,
     * lipstick, blush, eye_brow, face_art, skin_toner, mustache. Null fields are skipped, so with
     * only lipstick and blush set the result is [lipstick, blush]. With none set it is an empty
     * list, never null, and a new list is built on each call.
     */
    public ArrayList<MakeupBase> getMakeupItems() {
        ArrayList<MakeupBase> list = new ArrayList<>();
        if (eye_shadow != null) {
            list.add(eye_shadow);
        }
        if (eye_line != null) {
            list.add(eye_line);
        }
        if (eye_lash != null) {
            list.add(eye_lash);
        }
        if (lipstick != null) {
            list.add(lipstick);
        }
        if (blush != null) {
            list.add(blush);
        }
        if (eye_brow != null) {
            list.add(eye_brow);
        }
        if (face_art != null) {
            list.add(face_art);
        }
        if (skin_toner != null) {
            list.add(skin_toner);
        }
        if (mustache != null) {
            list.add(mustache);
        }
        return list;
    }
}
