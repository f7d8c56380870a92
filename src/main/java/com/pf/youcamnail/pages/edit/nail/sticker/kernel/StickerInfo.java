/*
 * Carries one sticker's asset path, identifiers, version and base width, and loads its bitmap on
 * demand. Renderers treat width as a fraction of the view width, and StickerTextBubbleRenderer
 * uses guid to pick a scale override.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.graphics.Bitmap;

import com.pf.common.utility.AssetOpener;
import com.pf.youcamnail.template.TemplateManager;

/**
 * Helper data structure for sticker.
 */
public class StickerInfo {
	/**
	 * Shared default instance; resolveAgainst compares a lookup result with it by identity to
	 * detect a guid that has no template.
	 */
	public static final StickerInfo EMPTY = new StickerInfo();
	
	public final String version;
	public final String filePath;
	public final String name;
	public final String guid;
	/**
	 * Base width of the sticker, multiplied by the zoom scale.
	 */
	public final float width;

	StickerInfo() {
		filePath = "";
		name = "";
		guid = "";
		version = "1.0.0";
		width = 0.4f;
	}

	StickerInfo(TemplateManager.StickerTemplate sticker) {
		// All values come from the template; width is read from the template's nested sticker
		// info.
		this(sticker.getImagePath(), sticker.ensureExportDir(), sticker.guid, sticker.version, sticker.getStickerInfo().width);
	}
	
	private StickerInfo(String filePath, String name, String guid, String version, float width){
		this.filePath = filePath;
		this.name = name;
		this.guid = guid;
		this.version = version;
		this.width = width;
	}
	
	public Bitmap loadBitmap(){
		return AssetOpener.openBitmap(filePath);
	}
}
