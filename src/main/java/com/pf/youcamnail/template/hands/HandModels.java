/*
 * Builds HandParams from INI files under the samples asset folder. A HandInfo section sets image
 * size and rendering flags, and up to five NailInfo sections set each nail's validity, finger,
 * four corners and roll. Sizes and positions are divided by a scale factor. The default layout at
 * scale 1 is parsed once when the class loads and then cached; any other scale is parsed anew on
 * each call.
 */
package com.pf.youcamnail.template.hands;

import com.pf.common.io.AssetInputSource;
import com.pf.common.io.InputSource;
import com.pf.common.utility.IniParser;
import com.pf.common.utility.Log;
import com.pf.youcamnail.jniproxy.FingerIdentifier;
import com.pf.youcamnail.jniproxy.HandInfo;
import com.pf.youcamnail.jniproxy.HandParams;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.jniproxy.NailCornerIndex;
import com.pf.youcamnail.jniproxy.NailInfo;
import com.pf.youcamnail.template.TemplateManager;

import java.util.Map;

public class HandModels {


	private static final InputSource samplesIo = new AssetInputSource("samples/");
	/**
	 * Must stay below samplesIo: static fields initialise in textual order, and loadHandModel
	 * reads samplesIo through getSamplesIo.
	 */
	private static final HandParams defaultHandModel = loadHandModel(EditHand.LEFT_HAND.getINIPath(), 1);

	public static HandParams getHandModel(int scale) {
		// Scale 1 callers all share one cached instance, so changing it affects every later
		// caller; other scales get a fresh object.
		return scale == 1 ? defaultHandModel : loadHandModel(EditHand.LEFT_HAND.getINIPath(), scale);
	}

	public static InputSource getSamplesIo() {
		return samplesIo;
	}

	/**
	 * Never throws: any exception is logged and the partly filled HandParams is returned, keeping
	 * whatever fields were set before the failure.
	 */
	static HandParams loadHandModel(String INIPath, int scale) {
		final HandParams handInfo = new HandParams();
		try {
			final IniParser properties = new IniParser(getSamplesIo().open(INIPath));
			Map<String, String> handProperties = properties.getSection("HandInfo");
			if (handProperties != null) {
				applyHandInfo(handInfo, handProperties, scale);
			}

			// Sections are named "NailInfo 0" through "NailInfo 4"; a missing section leaves that
			// nail at its defaults.
			for (int n = 0; n < 5; ++n) {
				Map<String, String> nailProperties = properties.getSection("NailInfo " + n);
				if (nailProperties != null) {
					applyNailInfo(handInfo.getNailInfo(n), nailProperties, scale);
				}
			}
		} catch (Exception e) {
			Log.e("HandModels", "got an error in createHandInfo function. Message: " + e.toString());
		}

		return handInfo;
	}

	private static void applyHandInfo(HandInfo handInfo, Map<String, String> properties, int scale) {
		// Integer division truncates, so a width of 1080 becomes 540 at scale 2 and 154 at scale
		// 7.
		handInfo.setImageWidth(TemplateManager.toInt(properties.get("image_width")) / scale);
		handInfo.setImageHeight(TemplateManager.toInt(properties.get("image_height")) / scale);
		handInfo.setLeftHand(TemplateManager.toBoolean(properties.get("is_left_hand")));
		handInfo.setSkinSmoothEnabled(TemplateManager.toBoolean(properties.get("enable_skin_smooth")));
		// Intensities and flags are not divided by scale; only sizes and positions are.
		handInfo.setSkinSmoothIntensity(TemplateManager.toInt(properties.get("skin_smooth_intensity")));
		// valueOf needs an exact constant name. A missing or mismatched value throws out of the
		// whole try block, so every nail section is skipped.
		handInfo.setLightReflectionType(LightReflectionType.valueOf(properties.get("light_reflection_type")));
		handInfo.setLightReflectionIntensity(TemplateManager.toInt(properties.get("light_reflection_intensity")));
	}

	private static void applyNailInfo(NailInfo nailInfo, Map<String, String> properties, int scale) {
		nailInfo.setValid(TemplateManager.toBoolean(properties.get("is_valid")));
		nailInfo.setDisplayed(TemplateManager.toBoolean(properties.get("is_displayed")));
		nailInfo.setFingerIdentifier(FingerIdentifier.valueOf(properties.get("finger_identifier")));

		// Corner coordinates use float division, so an x of 301 at scale 2 becomes 150.5.
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_TOP).setX(TemplateManager.toFloat(properties.get("corner_position_left_top_x")) / scale);
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_TOP).setY(TemplateManager.toFloat(properties.get("corner_position_left_top_y")) / scale);
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_TOP).setX(TemplateManager.toFloat(properties.get("corner_position_right_top_x")) / scale);
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_TOP).setY(TemplateManager.toFloat(properties.get("corner_position_right_top_y")) / scale);
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_BOTTOM).setX(TemplateManager.toFloat(properties.get("corner_position_right_bottom_x")) / scale);
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_RIGHT_BOTTOM).setY(TemplateManager.toFloat(properties.get("corner_position_right_bottom_y")) / scale);
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_BOTTOM).setX(TemplateManager.toFloat(properties.get("corner_position_left_bottom_x")) / scale);
		nailInfo.getCornerPosition(NailCornerIndex.NAIL_CORNER_LEFT_BOTTOM).setY(TemplateManager.toFloat(properties.get("corner_position_left_bottom_y")) / scale);

		// The roll angle is left unscaled.
		nailInfo.setRollDegree(TemplateManager.toFloat(properties.get("roll_degree")));
	}

}
