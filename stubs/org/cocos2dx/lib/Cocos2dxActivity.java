package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's game Activity, which can't be had here: it creates the game
 * view and shows it, as the engine does.
 */
public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the view is set up here; the engine's Activity also loads its native libraries and
		// starts its renderer and helpers.
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
