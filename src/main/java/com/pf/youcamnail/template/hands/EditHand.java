/*
 * Names the single INI layout that HandModels parses as its default editable hand.
 */
package com.pf.youcamnail.template.hands;

public enum EditHand {
	LEFT_HAND("hand.ini");

	public final String INIPath;

	private EditHand(String INIPath) {
		this.INIPath = INIPath;
	}

	public String getINIPath() {
		return INIPath;
	}
}
