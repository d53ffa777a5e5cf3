/*
 * Every lifecycle step of the game Activity is forwarded to PlatformUc. onCreate runs after the
 * engine's own onCreate and passes the launch Intent's pullup_info extra, which is null when the
 * extra is absent. onDestroy calls PlatformUc while the Activity is still alive, before super
 * tears it down.
 */
package com.game.platform;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏Activity：启动时初始化SDK，并把生命周期交给PlatformUc
 */
public class GameActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlatformUc.initPlatform(this, getIntent().getStringExtra("pullup_info"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformUc.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformUc.onPause();
	}

	@Override
	protected void onDestroy() {
		PlatformUc.onDestroy();
		super.onDestroy();
	}
}
