package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the game platform's SDK (sign-in and billing service), which can't be had here.
 * It answers each call at once with the SDK's events, sent to the registered receivers' methods
 * marked @Subscribe. Billing is never completed: every payment is left unpaid.
 */
public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk sdk = new UCGameSdk();
	private final Set<SDKEventReceiver> receivers = new LinkedHashSet<SDKEventReceiver>();
	private boolean isInit = false;
	private String sid = null;
	private int sessions = 0;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	/**
	 * Sends event N to each registered receiver's methods marked @Subscribe(event = N), with the
	 * data when the method takes an argument.
	 */
	public void sendEvent(int event, Object data) {
		for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
			for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
				for (Method m : c.getDeclaredMethods()) {
					Subscribe subscribe = m.getAnnotation(Subscribe.class);
					if (subscribe == null || subscribe.event() != event) {
						continue;
					}
					try {
						m.setAccessible(true);
						m.invoke(receiver, m.getParameterTypes().length == 0 ? new Object[0] : new Object[] { data });
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		Log.e(TAG, "initSdk " + params);
		isInit = true;
		sendEvent(1, null);
	}

	public void login(Activity activity, SDKParams params) {
		if (isInit) {
			// Each call signs in at once with a fresh sid ("sid1", "sid2", …), where the SDK shows
			// its own sign-in screen first.
			sessions++;
			sid = "sid" + sessions;
			sendEvent(4, sid);
		} else {
			sendEvent(5, "未初始化");
		}
	}

	public void logout(Activity activity, SDKParams params) {
		if (sid != null) {
			sid = null;
			sendEvent(13, null);
		} else {
			sendEvent(14, null);
		}
	}

	public void pay(Activity activity, SDKParams params) {
		Log.e(TAG, "pay " + params);
		sendEvent(8, new OrderInfo((String) params.get("cpOrderId"), (String) params.get("amount")));
	}

	public void submitRoleData(Activity activity, SDKParams params) {
		// Only logged here; the SDK sends the role data to its servers.
		Log.e(TAG, "submitRoleData " + params);
	}

	public void exit(Activity activity, SDKParams params) {
		// A plain Android AlertDialog takes the place of the SDK's own exit screen.
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setMessage("确定退出游戏吗？");
		ab.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendEvent(15, "退出");
			}
		});
		ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendEvent(16, "取消");
			}
		});
		ab.show();
	}
}
