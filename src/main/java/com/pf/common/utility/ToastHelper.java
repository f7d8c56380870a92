package com.pf.common.utility;

/**
 * {@link ToastUtils} under the name the beauty-circle classes use.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showDebugLong(CharSequence text) {
        ToastUtils.showDebugLong(text);
    }

    public static class Builder extends ToastUtils.ToastBuilder {

        /**
         * A null gravity keeps the default.
         */
        public Builder setGravity(Integer gravity) {
            if (gravity != null) {
                setGravity(gravity.intValue());
            }
            return this;
        }

        @Override
        public Builder setTextColor(Integer textColor) {
            super.setTextColor(textColor);
            return this;
        }
    }
}
