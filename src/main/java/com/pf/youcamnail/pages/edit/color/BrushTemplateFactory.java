/*
 * Builds brush templates from XML. readBrushParams opens a path on an input source and feeds it to
 * a pull parser as UTF-8. parseBrushParams then runs TemplateParser on that parser and wraps the
 * resulting string map in BrushParams. loadBrushParams does the same with a brush template's
 * pattern path. Later, createTemplate picks a Stroke, Particle or Eraser template from the map's
 * type entry and gives it the whole map. A single XmlPullParserFactory, made when the class loads,
 * supplies a fresh parser for each read.
 */
package com.pf.youcamnail.pages.edit.color;

import com.torletro.clbrushsystem.ParticleTemplate;
import com.torletro.clbrushsystem.StrokeTemplate;
import com.torletro.clbrushsystem.Template;
import com.torletro.clbrushsystem.TemplateParser;
import com.pf.common.io.IO;
import com.pf.common.io.InputSource;
import com.pf.common.utility.ExceptionUtils;
import com.pf.youcamnail.template.TemplateManager.BrushTemplate;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

final class BrushTemplateFactory
{
    private static final XmlPullParserFactory parserFactory;
    static {
        // If the factory can't be created, the failure is rethrown unchecked from class
        // initialization, so the class cannot be used at all.
        try {
            parserFactory = XmlPullParserFactory.newInstance();
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    static BrushParams parseBrushParams(XmlPullParser parser) {
        final TemplateParser paramsParser = new TemplateParser();
        try{
            // A false result and a thrown parser exception both leave this method by exception, so
            // callers never get BrushParams for rejected input.
            if(!paramsParser.parse(parser)) {
                throw new RuntimeException("The input template is invalid.");
            }
        } catch (Exception e) {
            throw ExceptionUtils.toRuntimeException(e);
        }

        final Map<String, String> params = paramsParser.getParams();
        return new BrushParams(params);
    }

    static BrushParams loadBrushParams(BrushTemplate template) {
        return readBrushParams(template, template.getPatternPath());
    }

    static BrushParams readBrushParams(InputSource src, String path) {
        InputStream is = null;
        try {
            final XmlPullParser parser = parserFactory.newPullParser();
            is = src.open(path);
            parser.setInput(is, "UTF-8");
            return parseBrushParams(parser);
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            // Runs on every exit, including after a failure in newPullParser, open, setInput or
            // parsing.
            IO.closeQuietly((Closeable) is);
        }
    }

    static Template createTemplate(Map<String, String> params) {
        final Template template = createTemplateByType(params.get("type"));
        template.setParams((Map) params);
        return template;
    }

    private static Template createTemplateByType(String type) {
        final Template template;

        // Type names match case-insensitively, so "stroke" and "STROKE" both give a stroke
        // template, and Eraser reuses StrokeTemplate with the eraser type. A null or unknown type
        // falls through to the AssertionError.
        if("Stroke".equalsIgnoreCase(type)) {
            template = new StrokeTemplate(Template.TEMPLATE_TYPE.TEMPLATE_STROKE);
        } else if("Particle".equalsIgnoreCase(type)) {
            template = new ParticleTemplate();
        } else if("Eraser".equalsIgnoreCase(type)) {
            template = new StrokeTemplate(Template.TEMPLATE_TYPE.TEMPLATE_ERASER);
        } else {
            throw new AssertionError("Invaild brush template.");
        }

        return template;
    }
}
