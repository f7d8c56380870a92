/*
 * Carries a fixed set of slider task settings, built through a Builder whose mode is set when it
 * is created and whose other fields default to progress 50 and the NORMAL profile.
 */
package com.pf.youcamnail.camera;

import com.pf.youcamnail.manicure.Manicurist;

public class SliderProgressTaskParam {
    public enum SliderMode {Smoothen, Lengthen}

    public final float progress;
    public final SliderMode mode;
    public final Manicurist.Profile profile;
    public final boolean keepOriginal;

    private SliderProgressTaskParam(Builder builder) {
        mode = builder.mode;
        progress = builder.progress;
        profile = builder.profile;
        keepOriginal = builder.keepOriginal;
    }

    public static class Builder {
        private float progress = 50.0f;
        private Manicurist.Profile profile = Manicurist.Profile.NORMAL;
        private boolean keepOriginal;
        private final SliderMode mode;

        /**
         * The mode is fixed for each builder. Every other field is optional, and keepOriginal stays
         * false unless it is set.
         */
        public Builder(SliderMode mode) {
            this.mode = mode;
        }

        /**
         * Takes an int but stores a float, so passing 75 gives progress 75.0f, and no range check
         * is made.
         */
        public Builder setProgress(int progress){
            this.progress = progress;
            return this;
        }

        public Builder setProfile(Manicurist.Profile profile) {
            this.profile = profile;
            return this;
        }

        public Builder setKeepOriginal(boolean keepOriginal) {
            this.keepOriginal = keepOriginal;
            return this;
        }

        /**
         * Copies the builder's current values, so the builder can be changed and built again
         * without touching earlier results.
         */
        public SliderProgressTaskParam build() {
            return new SliderProgressTaskParam(this);
        }
    }

}
