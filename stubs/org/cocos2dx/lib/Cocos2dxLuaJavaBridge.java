package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's bridge to its Lua VM, which can't be had here: it logs what
 * Lua is handed.
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Lua";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		// No Lua code runs, and 0 is always returned, whatever the id; the engine's bridge calls
		// the Lua function that the id refers to.
		Log.e(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
		return 0;
	}

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.e(TAG, "callLuaGlobalFunctionWithString " + luaFunctionName + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.e(TAG, "releaseLuaFunction " + luaFunctionId);
		return 0;
	}
}
