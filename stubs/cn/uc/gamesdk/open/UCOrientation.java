package cn.uc.gamesdk.open;

/**
 * Stand-in for the SDK's screen orientation setting.
 */
public enum UCOrientation {
	/**
	 * Only PORTRAIT here; the SDK's enum also has LANDSCAPE.
	 */
	PORTRAIT
}
