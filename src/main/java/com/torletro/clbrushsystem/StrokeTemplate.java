package com.torletro.clbrushsystem;

import java.util.Map;

/**
 * A brush that paints (TEMPLATE_STROKE) or erases (TEMPLATE_ERASER) along the stroke.
 */
public class StrokeTemplate extends Template {
    public StrokeTemplate(TEMPLATE_TYPE type) {
        super(type);
    }

    public boolean isEraser() {
        return getType() == TEMPLATE_TYPE.TEMPLATE_ERASER;
    }

    @Override
    public void loadParams(Map<String, Object> params) {
    }
}
