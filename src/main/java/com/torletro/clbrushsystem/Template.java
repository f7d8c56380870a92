package com.torletro.clbrushsystem;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * A brush as its plist describes it: a type and string parameters. The common ones (colour, size,
 * intensity, scale range, diffuse) are read here; subclasses read their own in loadParams.
 */
public abstract class Template {
    public enum TEMPLATE_TYPE {
        TEMPLATE_STROKE,
        TEMPLATE_ERASER,
        TEMPLATE_PARTICLE
    }

    private final TEMPLATE_TYPE type;
    private final Map<String, Object> params = new HashMap<>();
    private float scale = 1F;
    private float colorIntensity = 1F;

    protected Template(TEMPLATE_TYPE type) {
        this.type = type;
    }

    public TEMPLATE_TYPE getType() {
        return type;
    }

    public void setParams(Map<String, Object> params) {
        this.params.putAll(params);
        colorIntensity = floatParam("intensity", 1F);
        scale = getScaleMiddle();
        loadParams(params);
    }

    public abstract void loadParams(Map<String, Object> params);

    /**
     * Loads the bitmaps the parameters name.
     */
    public void loadBitmaps(TemplateLoader.RenderContext context) {
    }

    /**
     * Frees the bitmaps loadBitmaps loaded.
     */
    public void recycle() {
    }

    public void setTime(float time) {
    }

    public float getStartValue() {
        return 0F;
    }

    public float getMaxValue() {
        return 1F;
    }

    public float getEndValue() {
        return 1F;
    }

    /**
     * The brush colour, "#rrggbb" in the parameter brushColor; black when there is none.
     */
    public int getColor() {
        Object color = params.get("brushColor");
        return color instanceof String ? Color.parseColor((String) color) : Color.BLACK;
    }

    /**
     * The stroke width for a 1000 pixel wide surface at scale 1.
     */
    public float getSize() {
        return floatParam("size", 24F);
    }

    public float getScaleMiddle() {
        return floatParam("scalemiddle", 1F);
    }

    public float getScaleMin() {
        return floatParam("scalemin", 0.5F);
    }

    public float getScaleMax() {
        return floatParam("scalemax", 2F);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getColorIntensity() {
        return colorIntensity;
    }

    public void setColorIntensity(float colorIntensity) {
        this.colorIntensity = colorIntensity;
    }

    public float getLightDiffuse() {
        return floatParam("lightdiffuse", 1F);
    }

    public float getMetallicDiffuse() {
        return floatParam("metallicdiffuse", 1F);
    }

    private float floatParam(String key, float defaultValue) {
        Object value = params.get(key);
        return value instanceof String ? Float.parseFloat((String) value) : defaultValue;
    }
}
