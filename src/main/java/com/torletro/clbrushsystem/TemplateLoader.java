package com.torletro.clbrushsystem;

import android.graphics.Bitmap;

/**
 * Loads what brush templates name.
 */
public final class TemplateLoader {
    private TemplateLoader() {
    }

    public interface RenderContext {
        Bitmap loadBitmap(String name);
    }
}
