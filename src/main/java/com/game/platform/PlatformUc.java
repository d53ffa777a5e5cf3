/*
 * Bridges a Cocos2d-x Lua game and the UC game SDK through static state: the game activity, an
 * init flag, a login flag and one pending Lua callback handle. The Lua-facing methods login,
 * switchAccount and pay store that handle through setLuaFunc, then make their SDK call on the UI
 * thread. SDK results come back through CallbackReceiver into setSid, logoutCallback, exitCallback
 * or recallLua. recallLua hands the stored handle and a result string to the GL thread and clears
 * the handle, so each stored handle answers one result. initPlatform must run first, because most
 * methods dereference the activity it stores.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PlatformUc extends SDKEventReceiver {
	private static final String TAG = "JNI_GameSdk";
	/**
	 * Kept so that onDestroy can unregister the receiver that initPlatform registered.
	 */
	private static SDKEventReceiver sReceiver = null;
	private static boolean isInit;
	/**
	 * setCurrentActivity can replace this, so every Toast, dialog and SDK call uses whichever
	 * activity was set last.
	 */
	private static Activity _gameActivity = null; // 游戏Activity
	/**
	 * Lua callback handle used by the next recallLua; 0 means none stored. recallLua clears it,
	 * since its call releases the handle.
	 */
	private static int _luaFunc = 0;
	/**
	 * Set by setSid and logoutCallback. exitGame shows the SDK exit dialog only while this is
	 * true.
	 */
	private static boolean isLogin = false;
	

	public static void setLuaFunc(int luaFunc) {
		Log.e(TAG,"setLuaFunc calling...luaFunc=" + luaFunc);
		// A zero handle is ignored and the pending one is kept. For example, setInit calls
		// login(0), which leaves any handle stored earlier in place.
		if (luaFunc != 0) {
			_luaFunc = luaFunc;
		}
	}

	/**
	 * recallLua,返回luascript相关信息
	 * 
	 * */
	public static void recallLua(String data) {
     	class LuaRunnable implements Runnable {  

     		public int luaFunc; 
     		public String data;
         	public LuaRunnable (int lf, String dt)
     		{
     			luaFunc = lf;
     			data = dt;
     		}
	        @Override  
	        public void run() {
	            try {
	            	Log.e(TAG, "recallLua calling...luaFunc=" + luaFunc);
	        		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
					// The handle is released right after its single call, so it cannot answer a
					// second result.
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);  
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				} 
	        }  
	    }
		// The handle is copied into the runnable before _luaFunc is cleared, so a later setLuaFunc
		// cannot redirect this result. With no handle stored, the runnable gets 0.
		LuaRunnable r = new LuaRunnable(_luaFunc,data);
		_luaFunc = 0;
		// queueEvent runs the runnable on the GL render thread, and the Lua bridge calls are made
		// there.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);	
	}
	
	public static void javaCallLuaFunc(final String luaFunctionName, final String value) {
	    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
	        public void run() {
                try {
               		Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" + luaFunctionName + ";value=" + value);
                	// Calls a Lua global by name instead of a stored handle, so nothing is
                	// released and the same call can repeat.
                	Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
    			} catch (Exception e) {
    				e.printStackTrace();
    				Log.e(TAG, e.getMessage(), e);
    			}
	        }
	    });
	}
	
	/**
	 * Only the OK button closes this dialog, because setCancelable(false) blocks the back key.
	 * Pressing OK asks the Lua global switchAccount to run.
	 */
	public static void changeAccountTip() {
		AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		ab.setMessage("请重新登录游戏！");
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				javaCallLuaFunc("switchAccount","");
			}
		});
		ab.setCancelable(false);
		ab.show();
	}
	
	/**
	 * 设置初始化状态
	 * 
	 * @param isTrue
	 */
	public static void setInit(boolean isTrue) {
		isInit = isTrue;
		if (isInit) {
			Toast.makeText(_gameActivity, "初始化成功", Toast.LENGTH_LONG).show();
			// Login starts with handle 0, so the pending handle, if any, receives the login result
			// through setSid.
			PlatformUc.login(0);
		} else {
			Toast.makeText(_gameActivity, "初始化失败", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 结束游戏
	 */
	static public void destroyGame() {
		// 退出游戏
		_gameActivity.finish();
		// 退出JVM
		System.exit(0);
	}
	
	public static Activity getGameActivity() {
		return _gameActivity;
	}
	
	/**
	 * 调用SDK进行初始化
	 * 
	 * @param gameActivity
	 */
	public static void initPlatform(Activity gameActivity, String pullInfo) {
		// Stored first so the SDK callbacks reached from initSdk, and their Toasts, find an
		// activity set.
		_gameActivity = gameActivity;
		try {
			// The constructor already registers the receiver, and the call below registers it
			// again.
			sReceiver = new CallbackReceiver();
			UCGameSdk.defaultSdk().registerSDKEventReceiver(sReceiver);
			SDKParams sdkParams = new SDKParams();
	
			if (sdkParams != null) {
				// ------------游戏接入基本参数设置（SDK初始化要传的）------------------
				GameParamInfo gameParamInfo = new GameParamInfo();
				gameParamInfo.setGameId(PlatformConfig.appid); // 游戏ID
				gameParamInfo.setEnablePayHistory(PlatformConfig.enablePayHistory); // 充值记录查看功能是否开启（true开启，false关闭）
				gameParamInfo.setEnableUserChange(true); // 切换用户功能是否开启（true开启，false关闭）
				gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
				sdkParams.put("gameParams", gameParamInfo);
	
				sdkParams.put("debugMode", false); // 设置是否显示sdk调试信息
				// TextUtils.isEmpty treats null as empty, so pullup_info is added only when
				// pullInfo has text.
				if (!TextUtils.isEmpty(pullInfo)) {
					sdkParams.put("pullup_info", pullInfo);
				}
	
				// ----------------------------------------------------------------
				try {
					UCGameSdk.defaultSdk().initSdk(_gameActivity, sdkParams);
				} catch (AliLackActivityException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}

	}
	
	/**
	 * 登录返回参数
	 * @param type_int 0：登录成功 1：登录失败
	 * @param sid
	 */
	public static void setSid(int type_int,String sid){
		// Success sends "success|<sid>", so a sid of abc123 becomes "success|abc123". Failure
		// sends the fixed three-field "fail|xx|xx". Any other type changes nothing.
		if (type_int==0) {//登录成功
			//拼接string传递给lua
			recallLua("success|"+sid);
			isLogin=true;
			Toast.makeText(_gameActivity, "登录成功", Toast.LENGTH_SHORT).show();
		} else if (type_int==1) {//登录失败
			isLogin=false;
			recallLua("fail|xx|xx");
		}
		
	}
	
    public static void setCurrentActivity(final Activity gameActivity) {
    	Log.e(TAG, "setCurrentActivity calling...");
		_gameActivity = gameActivity;
    }
	/**
	 * 登录
	 */
	public static void login(int luaFunc) {
		Log.e(TAG, "login calling...");
		// setLuaFunc also runs inside the runnable, so the handle is stored when the UI thread
		// runs it, not when login returns.
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                try {
                	Log.e(TAG, "login run calling...");
					PlatformUc.setLuaFunc(luaFunc);
					UCGameSdk.defaultSdk().login(_gameActivity, null);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				} 
			}
		});
	}
	/**
	 * 退出登录
	 */
	public static void logoutCallback(int type_int){
		if (type_int==0) {
			isLogin = false;
			// After a successful logout, the still-pending handle (switchAccount stores one before
			// its SDK logout) goes back into login, so the new login result answers the same Lua
			// function.
			Toast.makeText(_gameActivity, "登出成功", Toast.LENGTH_LONG).show();
			//登出成功后再调起登录方法
			login(_luaFunc);
		} else {
			// A failed logout keeps the user counted as logged in and answers the pending handle
			// with the fixed fail string.
			isLogin=true;
			Toast.makeText(_gameActivity, "登出失败,请确认是否已经登录过账号！", Toast.LENGTH_LONG).show();
			recallLua("fail|xx|xx");
		}
		
	}
	
	/**
	 * 切换账号
	 */
	public static void switchAccount(int luaFunc) {
		Log.e(TAG, "switchAccount calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                try {
                	Log.e(TAG, "switchAccount run calling...");
                	
					PlatformUc.setLuaFunc(luaFunc);
					// This step is only an SDK logout. The new login starts in logoutCallback once
					// the SDK reports that the logout succeeded.
					UCGameSdk.defaultSdk().logout(_gameActivity, null);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				} 
			}
		});
	}

	/**
	 * 登出
     **/
    public static void logout(int luaFunc) 
	{
		Log.e(TAG, "logout calling...luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG, "logout run calling...");
					
					// luaFunc is not stored here, unlike in switchAccount, so logoutCallback's new
					// login reuses whatever handle is still pending.
					UCGameSdk.defaultSdk().logout(_gameActivity, null);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				} 
			}
		});

	}
	

	/**
	 * 支付
	 */
	public static void pay(final int luaFunc,final String orderId,
			final int money, final String productName, final String uid,
			final String payurl, final String sign) {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                try {
					// This handle is answered later by CallbackReceiver's order events through
					// recallLua.
					PlatformUc.setLuaFunc(luaFunc);
					SDKParams sdkParams = new SDKParams();
					sdkParams.put("callbackInfo", productName);// 设置此次交易的透传信息
					sdkParams.put("notifyUrl", payurl);// 设置异步通知地址
					// The amount travels as text, so a money value of 600 is sent as "600".
					sdkParams.put("amount", money+"");
					sdkParams.put("cpOrderId", orderId);
					sdkParams.put("accountId", uid);
					// The signature comes in precomputed from the caller, and only its type is
					// declared here.
					sdkParams.put("signType", "MD5");
					sdkParams.put("sign", sign);

					UCGameSdk.defaultSdk().pay(_gameActivity, sdkParams);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				} 
			}
		});
	}
	
	
	/**
	 * 退出返回参数
	 * @param type_int 0：确认退出 1：取消退出
	 */
	public static void exitCallback(int type_int){
		
		if(type_int==0) {
			// A confirmed exit ends the process. A cancel only shows a Toast, and nothing reaches
			// Lua.
			destroyGame();
		} else {
			Toast.makeText(_gameActivity, "取消退出", Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * 退出游戏
	 */
	public static void exitGame(int luaFunc) {
		Log.e(TAG,"exit calling...");
		Log.e(TAG,"luaFunc=" + luaFunc);
		
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                try {
                	Log.e(TAG, "exitGame run calling...");
                	
					// When the user is not logged in, the exit dialog is skipped and isLogin is
					// set to true, so a second exitGame call shows it.
					if(isLogin){

						UCGameSdk.defaultSdk().exit(_gameActivity, null);
					} else {
						isLogin=true;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				} 
			}
		});
	}

	/**
	 * 玩家数据提交
	 */
	public static void submitLoginInfo(final String time, final String roleId, final String roleName,
			final String serverId, final String serverName, final String lv ) {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SDKParams sdkParams = new SDKParams();
					sdkParams.put("roleId", roleId);
					sdkParams.put("roleName", roleName);
					// Long.parseLong throws NumberFormatException on text such as "12a". The catch
					// below logs it, and no role data is submitted.
					sdkParams.put("roleLevel", Long.parseLong(lv));
					sdkParams.put("roleCTime", Long.parseLong(time));
					sdkParams.put("zoneId", serverId);
					sdkParams.put("zoneName", serverName);

					UCGameSdk.defaultSdk().submitRoleData(_gameActivity, sdkParams);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				} 
			}
		});
	}
	
	public static void onResume() {
	}
	
	public static void onPause() {
	}
	
	public static void onDestroy() {
    // Removes the receiver stored by initPlatform from the default SDK.
    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(sReceiver);
	}
	
}
