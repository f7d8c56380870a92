/*
 * Wraps a string map of brush settings: it sets the brush color, reads the back and erase material
 * entries, and passes the whole map to BrushTemplateFactory to build a Template.
 */
package com.pf.youcamnail.pages.edit.color;

import com.torletro.clbrushsystem.Template;

import java.util.Map;

final class BrushParams
{
    private final Map<String, String> params;

    public BrushParams(Map<String, String> params) {
        this.params = params;
    }

    public void setBrushColor(String hexColor) {
        // Writes into the same map object the constructor received, so a later toTemplate call
        // builds with this color.
        params.put("brushColor", hexColor);
    }

    public String getBackMaterial(){
        return params.get("backmaterial");
    }

    public String getEraseMaterial() {
        return params.get("erasematerial");
    }

    public Template toTemplate() {
        return BrushTemplateFactory.createTemplate(params);
    }
}
