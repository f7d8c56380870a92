/*
 * Renders strokes from brush templates with native graphics and checks the resulting pixels.
 * TemplateParser reads a template's parameters from a plist, either the shipped fill brush asset
 * or an inline XML string. The parameters go to a StrokeTemplate or a ParticleTemplate.
 * paintStroke drives a ResourceProvider through a horizontal touch stroke and renders it onto a
 * white 100 by 100 bitmap.
 */
package com.torletro.clbrushsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Map;

/**
 * Native graphics mode makes renderBitmap produce real pixel values that getPixel can read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushTest {

    /**
     * Wraps an XML string in a pull parser so TemplateParser.parse can read inline plists.
     */
    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    /**
     * The stroke runs from x -0.8 through 0 to 0.8 along y 0. The assertions expect it to cover
     * pixel (50, 50) of the 100 by 100 canvas and leave row 10 untouched.
     */
    private static Bitmap paintStroke(Template template) {
        ResourceProvider engine = new ResourceProvider(false);
        engine.setTemplate(template, null);
        engine.touchDown(-0.8F, 0F);
        engine.touchMove(0F, 0F);
        engine.touchUp(0.8F, 0F);
        Bitmap canvas = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A white background lets untouched pixels read as Color.WHITE and makes the eraser's
        // transparent result stand out.
        canvas.eraseColor(Color.WHITE);
        return engine.getFilter().renderBitmap(canvas);
    }

    @Test
    public void shippedBrushPaintsAStrokeInItsColourAndTheEraserClearsIt() throws Exception {
        TemplateParser parser = new TemplateParser();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("templates/brush/fill.plist")) {
            XmlPullParser xml = XmlPullParserFactory.newInstance().newPullParser();
            xml.setInput(in, "UTF-8");
            assertTrue(parser.parse(xml));
        }
        Map<String, String> params = parser.getParams();
        // Overrides the shipped colour, so the painted pixel can be compared with a known RGB
        // value of 2F, 62, C8.
        params.put("brushColor", "#2F62C8");
        StrokeTemplate brush = new StrokeTemplate(Template.TEMPLATE_TYPE.TEMPLATE_STROKE);
        // The raw cast lets the parser's String map pass to setParams, whose map type differs.
        brush.setParams((Map) params);

        Bitmap painted = paintStroke(brush);
        assertEquals(Color.rgb(0x2F, 0x62, 0xC8), painted.getPixel(50, 50));
        // Pixel (50, 10) lies off the stroke's row, so it keeps the background colour.
        assertEquals(Color.WHITE, painted.getPixel(50, 10));

        StrokeTemplate eraser = new StrokeTemplate(Template.TEMPLATE_TYPE.TEMPLATE_ERASER);
        // Uses the same parameters, colour included, with the eraser type, so the stroke clears
        // pixels to transparent instead of painting.
        eraser.setParams((Map) params);
        assertEquals(Color.TRANSPARENT, paintStroke(eraser).getPixel(50, 50));
    }

    @Test
    public void particleBrushReadsEachEmitterAndSkipsOnesWithoutAType() throws Exception {
        TemplateParser parser = new TemplateParser();
        // Two emitters are listed. The first has a type, radius 40 and one star particle. The
        // second has only a radius and no type.
        assertTrue(parser.parse(parser("<plist><dict><key>type</key><string>Particle</string>"
                + "<key>emitters</key><array>"
                + "<dict><key>type</key><string>circle</string><key>radius</key><string>40</string>"
                + "<key>particles</key><array><dict><key>type</key><string>star</string></dict></array></dict>"
                + "<dict><key>radius</key><string>10</string></dict>"
                + "</array></dict></plist>")));
        ParticleTemplate template = new ParticleTemplate();
        template.setParams((Map) parser.getParams());

        // Only the typed emitter is kept, so the count is 1 and index 0 is the circle.
        assertEquals(1, template.getEmitterCount());
        assertEquals(Emitter.EmitterType.Circle, template.getEmitter(0).getEmitterType());
        // The radius arrives as the string 40 and is read as the float 40.0, compared with zero
        // tolerance.
        assertEquals(40F, template.getEmitter(0).radius, 0F);
    }
}
