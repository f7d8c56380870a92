/*
 * Holds the tunable settings for one particle type and the bitmaps loaded for it. The constructor
 * fills every field with a default, parseParams then overrides whichever keys the string map
 * supplies, and loadMaterial turns the parsed material name into a bitmap through the caller's
 * loader. Because material starts as null, parseParams must run before loadMaterial or no bitmap
 * is loaded. getBitmap reads from the loaded list by index, and recycleBitmaps releases and
 * empties it.
 */
package com.torletro.clbrushsystem;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Map;

/**
 * Particle settings.
 */
public class ParticleConfig
{
    // Particle type
    public Particle.ParticleType type;

    // Material name
    private String material;

    //----- Texture attributes -----//
    // life time
    public long       life;

    // life time range for randomized particle life
    public long       lifeRange;

    // time interval to do particle updating
    public long       updateInterval;

    // texture blending mode
    public int        blendMode;

    public int        columns;  // column number in multi-frame texture, 1 by default
    public int        rows;     // row number in multi-frame texture, 1 by default

    /**
     * Filled only by loadMaterial, one entry per call while material is set, so calling it twice
     * adds a second bitmap; an entry can be null if the loader returns null.
     */
    protected ArrayList<Bitmap> bitmaps             = new ArrayList<Bitmap>();

    //----- Particle initial attributes -----//
    // particle's default color
    public int        color;

    // particle size
    public float      size;
    public float      randomSizeRange;

    // particle rotation speed
    public float      radianSpeed;

    // particle moving speed
    public float      velocity;

    // particle acceleration
    public float      gravity;

    //----- Particle texture appearance -----//
    // replace alpha with texture's alpha value
    public boolean    replaceAlpha;
    public boolean    randomColor;
    public int        colorBase;
    public int        colorOffset;
    public int        colorAlpha;

    // Fade-in / fade-out
    public float      fadeInEnd;
    /**
     * parseParams keeps this at or above fadeInEnd.
     */
    public float      fadeOutStart;

    // Size change style
    public Particle.SizeChangeStyle    sizeChangeStyle;
    public float                       sizeChangeRange;

    public float      radius;
    public float      randomRadiusRange;

    public float      swingAngle;
    public long       swingPeriod;

    /**
     * @param ptype  Particle type.
     */
    public ParticleConfig(Particle.ParticleType ptype)  {
        bitmaps.clear();
        type = ptype;

        // default values
        life            = 1000L;
        lifeRange       = 0L;
        updateInterval  = 33L;
        // No key in parseParams sets blendMode, so it stays -1 unless assigned directly.
        blendMode       = -1;

        columns         = 1;
        rows            = 1;

        // The top byte is zero here, and parseParams reads the color the same way, as plain hex
        // digits.
        color           = 0xffffff;
        size            = 100.0f;
        randomSizeRange = 0.0f;
        radianSpeed     = 0.0f;

        velocity        = 10.0f;
        gravity         = 0.0f;

        replaceAlpha    = false;
        randomColor     = false;
        colorBase       = 100;
        colorOffset     = 150;
        colorAlpha      = 200;

        fadeInEnd       = 0.0f;
        fadeOutStart    = 1.0f;

        // With no material, loadMaterial adds nothing until parseParams supplies a "material" key.
        material        = null;

        sizeChangeStyle         = Particle.SizeChangeStyle.Nochange;
        sizeChangeRange         = 0.0f;

        radius = 0.0f;
        randomRadiusRange = 0.0f;

        swingAngle = 0.0f;
        swingPeriod = 0;
    }

    /**
     * Loads the material bitmap, if a material is set.
     *
     * @param loader  Handles Bitmap loading.
     */
    public void loadMaterial(ParticleModifier.BitmapLoader loader) {
        if (material != null)
            bitmaps.add(loader.loadBitmap(material));
    }

    /**
     * Each key is optional and an absent key keeps the current value. Values must be Strings, or
     * the cast throws ClassCastException. A value that fails to parse throws NumberFormatException
     * partway through, leaving the fields already read updated. Keys are matched exactly and by
     * case.
     */
    public void parseParams(Map<String, Object> params)
    {
        String s = (String)params.get("material");
        if (s != null)
        {
            material = s;
        }

        s = (String)params.get("life");
        if (s != null)
        {
            // Parsed as an int and widened to long, so a value beyond the int range throws instead
            // of being accepted.
            life = Integer.parseInt(s);
        }

        s = (String)params.get("liferange");
        if (s != null)
        {
            lifeRange = Integer.parseInt(s);
        }

        s = (String)params.get("updateinterval");
        if (s != null)
        {
            updateInterval = Integer.parseInt(s);
        }

        s = (String)params.get("columnsofsubtexture");
        if (s != null)
        {
            columns = Integer.parseInt(s);
        }

        s = (String)params.get("rowsofsubtexture");
        if (s != null)
        {
            rows = Integer.parseInt(s);
        }

        // Eight hex digits with a leading alpha, such as ff000000, equal 4278190080, which exceeds
        // the int range, so Integer.parseInt throws. Six digits such as ff8800 give 16746496.
        s = (String)params.get("color");
        if (s != null)
        {
            // hex, like ff8800
            color = Integer.parseInt(s, 16);
        }

        s = (String)params.get("size");
        if (s != null)
        {
            size = Float.parseFloat(s);
        }

        s = (String)params.get("randomsizerange");
        if (s != null)
        {
            randomSizeRange = Float.parseFloat(s);
        }

        s = (String)params.get("radianspeed");
        if (s != null)
        {
            radianSpeed = Float.parseFloat(s);
        }

        s = (String)params.get("velocity");
        if (s != null)
        {
            velocity = Float.parseFloat(s);
        }

        s = (String)params.get("gravity");
        if (s != null)
        {
            gravity = Float.parseFloat(s);
        }

        s = (String)params.get("replacealpha");
        if (s != null)
        {
            // Only the exact value 1 gives true; "0" or "2" give false, and text like "true"
            // throws NumberFormatException.
            replaceAlpha = (Integer.parseInt(s) == 1);
        }

        s = (String)params.get("randomcolor");
        if (s != null)
        {
            randomColor = (Integer.parseInt(s) == 1);
        }

        s = (String)params.get("colorbase");
        if (s != null)
        {
            colorBase = Integer.parseInt(s);
        }

        s = (String)params.get("coloroffset");
        if (s != null)
        {
            colorOffset = Integer.parseInt(s);
        }

        s = (String)params.get("coloralpha");
        if (s != null)
        {
            colorAlpha = Integer.parseInt(s);
        }

        // These two keys are camel case, unlike the lowercase keys around them.
        s = (String)params.get("fadeInEnd");
        if (s != null)
        {
            fadeInEnd = Float.parseFloat(s);
        }

        s = (String)params.get("fadeOutStart");
        if (s != null)
        {
            fadeOutStart = Float.parseFloat(s);
        }
        // Applied after both reads, so defaults count too. For example, fadeInEnd 0.6 with
        // fadeOutStart 0.4 raises fadeOutStart to 0.6, and fadeInEnd 1.5 alone lifts the default
        // 1.0 to 1.5.
        if (fadeOutStart < fadeInEnd)
            fadeOutStart = fadeInEnd;

        s = (String)params.get("sizechangerange");
        if (s != null)
        {
            sizeChangeRange = Float.parseFloat(s);
        }

        s = (String)params.get("sizechangetype");
        if (s != null)
        {
            // compareTo equal to 0 means an exact, case-sensitive match. "normal" maps to
            // Nochange, and any unrecognized value leaves the current style unchanged.
            if (s.compareTo("normal") == 0)
	           sizeChangeStyle = Particle.SizeChangeStyle.Nochange;
            else if(s.compareTo("smalltolarge") == 0)
	           sizeChangeStyle = Particle.SizeChangeStyle.SmalltoLarge;
            else if(s.compareTo("largetosmall") == 0)
	           sizeChangeStyle = Particle.SizeChangeStyle.LargetoSmall;
            else if(s.compareTo("random") == 0)
               sizeChangeStyle = Particle.SizeChangeStyle.Random;
        }

        s = (String)params.get("radius");
        if (s != null)
        {
            radius = Float.parseFloat(s);
        }

        s = (String)params.get("randomradiusrange");
        if (s != null)
        {
            randomRadiusRange = Float.parseFloat(s);
        }

        s = (String)params.get("swingangle");
        if (s != null)
        {
            swingAngle = Float.parseFloat(s);
        }

        s = (String)params.get("swingperiod");
        if (s != null)
        {
            // Read as an int and widened to long, like life.
            swingPeriod = Integer.parseInt(s);
        }
    }

    /**
     * Retrieves particle type.
     * @return Particle type.
     */
    public Particle.ParticleType getType()
    {
        return type;
    }

    /**
     * Retrieves multi frame texture info.
     * @return Row number in multi frame texture.
     */
    public int getRows()
    {
        return rows;
    }

    /**
     * Retrieves multi frame texture info.
     * @return Column number in multi frame texture.
     */
    public int getColumns()
    {
        return columns;
    }


    /**
     * @param index    Bitmap index.
     * @return  Bitmap instance.
     */
    public Bitmap getBitmap(int index) {
        // Throws IndexOutOfBoundsException when index is not below the list size, for example
        // index 0 before loadMaterial has run or when no material was set.
        return bitmaps.get(index);
    }

    /**
     * Recycles all loaded bitmaps.
     */
    public void recycleBitmaps()
    {
        // Null entries are skipped. Clearing afterwards means getBitmap fails until loadMaterial
        // runs again, which still works because material is kept.
        int len = bitmaps.size();
        Bitmap b;
        for (int i = 0; i < len; ++i) {
            b = bitmaps.get(i);
            if (b != null)
                b.recycle();
        }

        bitmaps.clear();
    }
}
