/*
 * Describes the look thumbnail's image and INI layout, and loads that layout through HandModels at
 * scale 1; this enum's methods do not read the image or extra INI paths.
 */
package com.pf.youcamnail.template.hands;

import com.pf.youcamnail.jniproxy.HandParams;

public enum SpecialHand {

	LOOK_THUMBNAIL("look.png", "look.ini", "");

	public final String imagePath;
	public final String INIPath;
	public final String extraINIPath;

	private SpecialHand(String imagePath , String INIPath, String extraINIPath) {
		this.imagePath = imagePath;
		this.INIPath = INIPath;
		this.extraINIPath = extraINIPath;
	}

	public String getINIPath() {
		return INIPath;
	}

	public HandParams loadINIModel() {
		return HandModels.loadHandModel(getINIPath(), 1);
	}
}
