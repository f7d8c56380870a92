/*
 * Wraps one StickerView in a FrameLayout so the panel can place it as an overlay. Edit mode maps
 * inversely onto rendering: editing calls setRenderView(false).
 */
package com.pf.youcamnail.pages.edit.nail.sticker;

import android.content.Context;
import android.widget.FrameLayout;

import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerView;

public class StickerContainerView extends FrameLayout {
    private StickerView stickerView;

    public StickerContainerView(Context context){
        super(context);
        stickerView = new StickerView(context);
        addView(stickerView);
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public void setEditMode (boolean isEdit) {
        if (isEdit) {
            stickerView.setRenderView(false);
        } else {
            stickerView.setRenderView(true);
        }
    }

    /**
     * After this the sticker view reference is null, so no other method may be called.
     */
    public void release() {
        stickerView.setOnHighlightChangedListener(null);
        stickerView.release();
        stickerView = null;
    }
}
