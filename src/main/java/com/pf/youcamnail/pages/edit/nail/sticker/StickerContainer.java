/*
 * Holds a single StickerView in a FrameLayout and maps edit mode onto its render flag: editing
 * turns rendering off, and leaving edit mode turns it back on.
 */
package com.pf.youcamnail.pages.edit.nail.sticker;

import android.content.Context;
import android.widget.FrameLayout;

import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerView;

public class StickerContainer extends FrameLayout {

    private StickerView stickerView ;


    public StickerContainer(Context context) {
        super(context) ;


        stickerView = new StickerView(context) ;
        addView(stickerView) ;

    }


    public StickerView getStickerView() {
        return stickerView ;
    }


    public void setEditMode(boolean isEdit){
        if(isEdit) {
            stickerView.setRenderView(false);
        }
        else {
            stickerView.setRenderView(true);
        }
    }


    /**
     * Clears the highlight listener before releasing the view; getStickerView returns null
     * afterwards.
     */
    public void release()
    {
        stickerView.setOnHighlightChangedListener(null);
        stickerView.release();
        stickerView = null;
    }
}
