/*
 * Placeholder clipboard entry points: getClipText neither reads nor changes any state, and
 * setClipText does nothing.
 */
package com.game.platform;

/**
 * 剪贴板功能暂未实现，请不要使用
 */
public class AppUtils {
	public static String getClipText() {
		return "";
	}

	public static void setClipText(String strText) {

	}

}
