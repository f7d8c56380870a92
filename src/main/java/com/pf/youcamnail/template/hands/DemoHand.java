/*
 * Enumerates the sample hand photos, each paired with one or two INI layout files. It loads the
 * photo and layouts through HandModels from the shared samples input source, always at scale 1.
 */
package com.pf.youcamnail.template.hands;

import android.graphics.Bitmap;

import com.pf.common.io.BitmapLoader;
import com.pf.youcamnail.jniproxy.HandParams;

public enum DemoHand {

	HAND1("hand_model_1.jpg", "hand_model_1.ini", ""),
	HAND2("hand_model_2.jpg", "hand_model_2.ini", ""),
	HAND3("hand_model_3.jpg", "hand_model_3.ini", ""),
	/**
	 * An empty third argument means the entry has no second layout; only HAND4 and HAND6 name a
	 * separate extra INI file.
	 */
	HAND4("hand_model_4.jpg", "hand_model_4_left.ini", "hand_model_4_right.ini"),
	HAND5("hand_model_5.jpg", "hand_model_5.ini", ""),
	HAND6("hand_model_6_new.jpg", "hand_model_6_new_left.ini", "hand_model_6_new_right.ini"),
	;

	public final String imagePath;
	public final String INIPath;
	public final String extraINIPath;

	private DemoHand(String imagePath , String INIPath, String extraINIPath) {
		this.imagePath = imagePath;
		this.INIPath = INIPath;
		this.extraINIPath = extraINIPath;
	}

	public String getINIPath() {
		return INIPath;
	}

	public String getExtraINIPath() {
		return extraINIPath;
	}

	public Bitmap loadImage() {
		return BitmapLoader.load(HandModels.getSamplesIo(), imagePath);
	}

	public HandParams loadINIModel() {
		return HandModels.loadHandModel(getINIPath(), 1);
	}

	/**
	 * Loads at scale 1, so the coordinates stay exactly as written in the INI file.
	 */
	public HandParams loadExtraINIModel() {
		return HandModels.loadHandModel(getExtraINIPath(), 1);
	}
}
