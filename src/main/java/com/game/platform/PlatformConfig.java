/*
 * Static settings read by PlatformUc.initPlatform, which passes appid as the game ID and
 * enablePayHistory into the SDK game parameters.
 */
package com.game.platform;

public class PlatformConfig {
	static public int cpId = 0; // 开发者ID(分配)
	static public int appid = 0; // 渠道ID
	static public String appKey = "YOUR_APP_KEY"; // 游戏密钥(分配)
	/** 切换用户功能是否开启 */
	static public Boolean enableUserChange = false;
	/** 支付记录查看功能是否开启 */
	static public Boolean enablePayHistory = false;
}
