/*
 * Holds the tuning values for one particle type: defaults are set in the constructor, and
 * readParams overrides them from a map of string values. Loading takes two steps. readParams
 * records the material name, and loadMaterial later turns it into a bitmap through the render
 * context. getBitmap reads the loaded list by index, and recycleBitmaps frees and empties it.
 */
package com.torletro.clbrushsystem;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Map;

public class ParticleSettings {


    public Particle.ParticleType particleType;
    /**
     * Filled by loadMaterial; getBitmap(0) throws IndexOutOfBoundsException if nothing has been
     * loaded.
     */
    protected ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public long life;
    public long lifeRange;
    public long updateInterval;
    public int maxCount;
    public float size;
    public int color;
    public float velocity;
    public float gravity;
    public boolean replaceAlpha;
    public float sizeChangeRange;
    public float fadeOutStart;
    public Particle.SizeChangeStyle sizeChangeStyle;

   public float randomSizeRange;

    public float randomRadiusRange;
    public float radianSpeed;
    public float radius;

    public int columns;
    public int rows;
    public float fadeInEnd;
    public long  swingPeriod;
    public float swingAngle;
    public int colorBase;
    public int colorOffset;
    public boolean randomColor;
    public int colorAlpha;
    private String material;

    public ParticleSettings (Particle.ParticleType type){
        bitmaps.clear();
        particleType = type;
        life = 1000;
        lifeRange = 0;
        updateInterval = 33;
        // maxCount is not among the keys readParams reads, so it stays -1 unless it is set
        // directly.
        maxCount = -1;
        columns = 1;
        rows = 1;
        // The default colour has a zero alpha byte.
        color = 0xffffff;
        size = 100;
        randomSizeRange = 0;
        radianSpeed = 0;
        velocity = 10;
        gravity = 0;
        replaceAlpha = false;
        randomColor = false;
        colorBase = 100;
        colorOffset = 150;
        colorAlpha = 200;
        fadeInEnd = 0;
        // fadeInEnd 0 and fadeOutStart 1 are the values SpiralParticle treats as no fade in and no
        // fade out.
        fadeOutStart = 1;
        material = null;
        sizeChangeStyle = Particle.SizeChangeStyle.Nochange;
        sizeChangeRange = 0;
        radius=0;
        randomRadiusRange = 0;
        swingAngle = 0;
        swingPeriod = 0;
    }

    public void loadMaterial(TemplateLoader.RenderContext context)
    {
        if(material!=null)
        {
            // Each call appends another bitmap, so calling it twice leaves the same material
            // loaded at both index 0 and index 1.
            bitmaps.add(context.loadBitmap(material));
        }
    }

    public void readParams(Map<String, Object> params) {
        // Every value must be a String, or a ClassCastException is thrown. An absent key leaves
        // the current value, and numeric keys throw NumberFormatException on text that does not
        // parse.
        String v = (String) params.get("material");
        if( v != null ) material = v;
        v = (String) params.get("life");
        // Durations are parsed as int and then widened, so values above Integer.MAX_VALUE are
        // rejected.
        if( v != null ) life = (long) Integer.parseInt(v);
        v = (String) params.get("liferange");
        if( v != null ) lifeRange = (long) Integer.parseInt(v);
        v = (String) params.get("updateinterval");
        if( v != null ) updateInterval = (long) Integer.parseInt(v);
        v = (String) params.get("columnsofsubtexture");
        if( v != null ) columns = Integer.parseInt(v);
        v = (String) params.get("rowsofsubtexture");
        if( v != null ) rows = Integer.parseInt(v);
        v = (String) params.get("color");
        // Parsed as hexadecimal without a prefix: ff0000 gives 0x00ff0000 with a zero alpha byte,
        // and an eight-digit value starting with 8 or higher overflows int and throws
        // NumberFormatException.
        if( v != null ) color = Integer.parseInt(v, 16);
        v = (String) params.get("size");
        if( v != null ) size = Float.parseFloat(v);
        v = (String) params.get("randomsizerange");
        if( v != null ) randomSizeRange = Float.parseFloat(v);
        v = (String) params.get("radianspeed");
        if( v != null ) radianSpeed = Float.parseFloat(v);
        v = (String) params.get("velocity");
        if( v != null ) velocity = Float.parseFloat(v);
        v = (String) params.get("gravity");
        if( v != null ) gravity = Float.parseFloat(v);
        v = (String) params.get("replacealpha");
        // Only the value 1 enables the flag; 0, 2 or any other integer disables it.
        if( v != null ) replaceAlpha = Integer.parseInt(v) == 1;
        v = (String) params.get("randomcolor");
        if( v != null ) randomColor = Integer.parseInt(v) == 1;

        v = (String) params.get("colorbase");
        if( v != null ) colorBase = Integer.parseInt(v);
        v = (String) params.get("coloroffset");
        if( v != null ) colorOffset = Integer.parseInt(v);
        v = (String) params.get("coloralpha");
        if( v != null ) colorAlpha = Integer.parseInt(v);

        // Unlike the other keys, these two are looked up in camel case.
        v = (String) params.get("fadeInEnd");
        if( v != null ) fadeInEnd = Float.parseFloat(v);
        v = (String) params.get("fadeOutStart");
        if( v != null ) fadeOutStart = Float.parseFloat(v);
        // Keeps the fade-out from starting before the fade-in ends: fadeInEnd 0.4 with
        // fadeOutStart 0.3 raises fadeOutStart to 0.4.
        if(fadeOutStart<fadeInEnd)fadeOutStart = fadeInEnd;

        v = (String) params.get("sizechangerange");
        if( v != null ) sizeChangeRange = Float.parseFloat(v);
        v = (String) params.get("sizechangetype");
        // Names match exactly and case-sensitively; an unrecognised name keeps the previous style.
        if( v != null )
        {
            if( v.compareTo("normal") == 0) {
                sizeChangeStyle = Particle.SizeChangeStyle.Nochange;
            } else if( v.compareTo("smalltolarge") == 0) {
                sizeChangeStyle = Particle.SizeChangeStyle.SmalltoLarge;
            } else if( v.compareTo("largetosmall") == 0) {
                sizeChangeStyle = Particle.SizeChangeStyle.LargetoSmall;
            } else if( v.compareTo("random") == 0) {
                sizeChangeStyle = Particle.SizeChangeStyle.Random;
            }
        }

        v = (String) params.get("radius");
        if( v != null ) radius = Float.parseFloat(v);
        v = (String) params.get("randomradiusrange");
        if( v != null ) randomRadiusRange = Float.parseFloat(v);

        v = (String) params.get("swingangle");
        if( v != null ) swingAngle = Float.parseFloat(v);
        v = (String) params.get("swingperiod");
        if( v != null ) swingPeriod = (long) Integer.parseInt(v);

    }

	/**
	 * Gets the particleType.
	 * @return Returns a ParticleType
	 */
	public Particle.ParticleType getParticleType() {
		return particleType;
	}

	/**
	 * Gets the rows.
	 * @return Returns a int
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * Gets the columns.
	 * @return Returns a int
	 */
	public int getColumns() {
		return columns;
	}

    public Bitmap getBitmap(int index)
    {
        return bitmaps.get(index);
    }

    public void recycleBitmaps()
    {
        int i;
        int count = bitmaps.size();
        // Null entries are skipped, and the list is emptied afterwards so getBitmap cannot hand
        // out recycled bitmaps.
        for( i = 0; i < count; i++ )
        {
            Bitmap bitmap = bitmaps.get(i);
            if(bitmap != null) bitmap.recycle();
        }
        bitmaps.clear();
    }
}
