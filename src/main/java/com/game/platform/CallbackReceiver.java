/*
 * Receives UC game SDK events through @Subscribe methods, each keyed by an event number, and
 * forwards each event to a static handler in PlatformUc. Init results go to setInit and login
 * results go to setSid. Logout and exit results go to logoutCallback and exitCallback, with 0 for
 * success and 1 for failure. Pay order outcomes go to recallLua as a "success|" or "fail|" prefix
 * followed by the order JSON. Construction registers the instance with the default SDK, and
 * finalize unregisters it.
 */
package com.game.platform;

import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.open.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackReceiver extends SDKEventReceiver {

	public CallbackReceiver() {
		// Every new instance starts receiving events as soon as it is built. initPlatform then
		// registers the same instance a second time right after creating it.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(this);
	}

	/**
	 * 初始化
	 */
	/** 初始化成功 */
	@Subscribe(event = 1)
	private void onInitSucc() {
		PlatformUc.setInit(true);
	}

	/** 初始化失败 */
	@Subscribe(event = 2)
	private void onInitFailed(String data) {
		PlatformUc.setInit(false);
	}

	/**
	 * 登录
	 */
	/** 成功 */
	@Subscribe(event = 4)
	private void onLoginSucc(String sid) {
		PlatformUc.setSid(0, sid);
	}

	/** 失败或异常 */
	@Subscribe(event = 5)
	private void onLoginFailed(String desc) {
		// Type 1 makes setSid ignore the sid and send a fixed fail string to Lua.
		PlatformUc.setSid(1, "");
	}

	/**
	 * 注销
	 */
	/** 用户成功注销账号 */
	@Subscribe(event = 13)
	private void onLogoutSucc() {
		PlatformUc.logoutCallback(0);
	}

	/** 注销账号失败 */
	@Subscribe(event = 14)
	private void onLogoutFailed() {
		PlatformUc.logoutCallback(1);
	}

	/**
	 * 退出
	 */
	/** 确认退出游戏 */
	@Subscribe(event = 15)
	private void onExit(String desc) {
		PlatformUc.exitCallback(0);
	}

	/** 取消退出游戏 */
	@Subscribe(event = 16)
	private void onExitCanceled(String desc) {
		PlatformUc.exitCallback(1);

	}

	/**
	 * 支付
	 */
	/** 订单创建成功 */
	@Subscribe(event = 7)
	private void onCreateOrderSucc(OrderInfo orderInfo) {
		Log.e("UC","onCreateOrderSucc...");
		// String concatenation calls the JSON's toString, or appends the text null when
		// dumpOrderInfo returned null, so Lua always gets a prefix, for example "success|null".
		PlatformUc.recallLua("success|" + dumpOrderInfo(orderInfo));
	}

	/** 退出充值界面(用户未充值) */
	@Subscribe(event = 8)
	private void onPayUserExit(OrderInfo orderInfo) {
		Log.e("UC","onPayUserExit...");
		PlatformUc.recallLua("fail|" + dumpOrderInfo(orderInfo));
	}
	

	/**
	 * Returns null when orderInfo is null or a put fails. Both callers hand the result on to the
	 * Lua pay callback.
	 */
	private JSONObject dumpOrderInfo(OrderInfo orderInfo) {
		if (null != orderInfo) {
			JSONObject json = new JSONObject();
			try {
				json.put("orderId", orderInfo.getOrderId());
				json.put("orderAmount", orderInfo.getOrderAmount());
				json.put("payWay", orderInfo.getPayWay());
				json.put("payWanName", orderInfo.getPayWayName());
				return json;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
		
	}
	
	
	@Override
    public void finalize() {
		// finalize runs only once the object is unreachable, and PlatformUc's static sReceiver
		// field keeps it reachable while it holds this instance.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this);
    }
}
