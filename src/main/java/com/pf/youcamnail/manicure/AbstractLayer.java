/*
 * Base for nail layers bound to one FingerNail host: subclasses supply the bitmap, type and data,
 * while this class by default declines export and finger-art application and paints centered.
 * refresh hands the layer back to its host to be reapplied.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Point;

import com.pf.youcamnail.template.TemplateRepository;

public abstract class AbstractLayer implements Manicurist.Layer {
    protected final Manicurist.FingerNail host;

    public AbstractLayer(Manicurist.FingerNail host)
    {
        this.host = host;
    }
    
    public void refresh()
    {
        host.applyLayer(this);
    }
    
    protected String resolve(String ipath)
    {
    	return ipath;
    }
    
    @Override
    public boolean exportTo(TemplateRepository.LookExporter exporter)
    {
        return false;
    }
    
    @Override
    public boolean applyFingerArt(TemplateRepository.FingerArt fingerArt)
    {
        return false;
    }
    
    @Override
    public BitmapPainter getPainter()
    {
    	return NailClippers.Alignment.CENTER;
    }
    
    /**
     * Returns the offset that centers the host's layer box in an image; each half is truncated
     * separately, so a 100x60 image and a 40x20 layer give (50-20, 30-10) = (30, 20).
     */
    protected final Point centeredOffset(int imageWidth, int imageHeight)
    {
        int nailWidth = host.getLayerWidth();
        int nailHeight = host.getLayerHeight();
        return new Point((imageWidth / 2 - nailWidth / 2), (imageHeight / 2 - nailHeight / 2));
    }
}
