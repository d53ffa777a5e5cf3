/*
 * These tests drive PlatformUc through a real GameActivity under Robolectric, with the stub SDK
 * and the stub Lua bridge, and read the results back from the "Lua", "UCGameSdk" and "UC" log tags
 * and from the toasts. Before each test, start() launches a fresh Activity, so the SDK init and an
 * automatic sign-in have already run. Some tests feed the SDK's events straight in with sendEvent,
 * to reach the failure paths. stop() tears down whichever Activity game holds at the end.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformUcTest {
	/**
	 * Replaced by pullupInfoGoesToTheSdkOnlyWhenNotEmpty, so stop() acts on the last Activity
	 * launched.
	 */
	private ActivityController<GameActivity> game;

	@Before
	public void start() {
		game = launch("from=link");
	}

	@After
	public void stop() {
		// Some tests destroy the Activity themselves, and this check keeps it from being destroyed
		// twice.
		if (!game.get().isDestroyed()) {
			game.pause().stop().destroy();
		}
	}

	/**
	 * setup() takes the Activity through create, start and resume, so initPlatform has already run
	 * when this returns; StartExample also calls it.
	 */
	static ActivityController<GameActivity> launch(String pullInfo) {
		return Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("pullup_info", pullInfo)).setup();
	}

	/** The log lines of a tag, one a line. */
	private static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	/** The session id last handed to Lua's handle. */
	private static String sidHandedTo(int luaFunc) {
		String lua = log("Lua");
		// The space before the number keeps handle 5 from matching 15. For a log line
		// "callLuaFunctionWithString 5 success|sid3", this returns "sid3", or null if handle 5
		// never had a success.
		String call = "callLuaFunctionWithString " + luaFunc + " success|";
		int at = lua.lastIndexOf(call);
		return at < 0 ? null : lua.substring(at + call.length(), lua.indexOf('\n', at));
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the work the click queued, such as toasts and SDK events,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startInitsAndSignsIn() {
		assertTrue(ShadowToast.showedToast("初始化成功"));
		assertTrue(log("Lua").contains(" success|sid"));
	}

	@Test
	public void loginHandsSidToItsHandle() {
		PlatformUc.login(5);
		// The number after "sid" depends on how many sign-ins came earlier, so only the prefix is
		// checked.
		assertTrue(sidHandedTo(5).startsWith("sid"));
	}

	@Test
	public void switchAccountLogsOutAndSignsInAgain() {
		PlatformUc.login(5);
		PlatformUc.switchAccount(6);
		assertTrue(ShadowToast.showedToast("登出成功"));
		String sid = sidHandedTo(6);
		assertTrue(sid.startsWith("sid"));
		// The switch must produce a new session, not hand handle 6 the sid that handle 5 already
		// got.
		assertNotEquals(sidHandedTo(5), sid);
	}

	@Test
	public void logoutSignsInAgainWithoutReusingTheReleasedHandle() {
		PlatformUc.login(5);
		String before = sidHandedTo(5);
		PlatformUc.logout(7);
		assertTrue(ShadowToast.showedToast("登出成功"));
		// Handle 5 was released after its call, so the sign-in after logout must not reach it. Its
		// last sid is still the one from login, another sid goes to handle 0, and handle 7 gets
		// none.
		assertEquals(before, sidHandedTo(5));
		assertNotEquals(sidHandedTo(0), before);
		assertNull(sidHandedTo(7));
	}

	@Test
	public void changeAccountTipButtonCallsLuaSwitchAccount() {
		PlatformUc.changeAccountTip();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(log("Lua").contains("callLuaGlobalFunctionWithString switchAccount"));
	}

	@Test
	public void payHandsTheOrderToTheSdkAndIsLeftUnpaid() {
		PlatformUc.pay(8, "order1", 600, "gem", "uid1", "notify", "sign1");
		String pay = log("UCGameSdk");
		// Each pair must appear in the params JSON that the stub's pay logs; signType MD5 is added
		// by PlatformUc, as no argument carries it.
		for (String value : new String[] { "\"amount\":\"600\"", "\"cpOrderId\":\"order1\"", "\"callbackInfo\":\"gem\"",
				"\"notifyUrl\":\"notify\"", "\"accountId\":\"uid1\"", "\"signType\":\"MD5\"", "\"sign\":\"sign1\"" }) {
			assertTrue(value, pay.contains(value));
		}
		// The exact match proves that the pay-exit callback ran once and that nothing else was
		// logged under "UC".
		assertEquals("onPayUserExit...\n", log("UC"));
		// The order answer carries the stub OrderInfo's payWay 0 and empty name; handle 8 gets
		// "fail" and is released right after.
		assertTrue(log("Lua").endsWith("callLuaFunctionWithString 8 fail|{\"orderId\":\"order1\",\"orderAmount\":\"600\",\"payWay\":0,\"payWanName\":\"\"}\nreleaseLuaFunction 8\n"));
	}

	@Test
	public void submitLoginInfoSendsLevelAndTimeAsNumbers() {
		PlatformUc.submitLoginInfo("1700000000", "r1", "name", "s1", "server", "12");
		String role = log("UCGameSdk");
		// The string arguments "12" and "1700000000" must arrive as JSON numbers, while zoneName
		// stays a string.
		assertTrue(role.contains("\"roleLevel\":12"));
		assertTrue(role.contains("\"roleCTime\":1700000000"));
		assertTrue(role.contains("\"zoneName\":\"server\""));
	}

	@Test
	public void exitGameShowsTheExitDialogAndCancelToasts() {
		PlatformUc.exitGame(9);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void destroyStopsSdkEventsToTheReceiver() {
		game.pause().stop().destroy();
		String lua = log("Lua");
		// This is the event the stub's login sends. After destroy, no receiver is left to hear it,
		// so the Lua log stays unchanged.
		UCGameSdk.defaultSdk().sendEvent(4, "late");
		assertEquals(lua, log("Lua"));
	}

	@Test
	public void failuresHandFailToLuaAndOtherCodesNothing() {
		PlatformUc.setLuaFunc(10);
		UCGameSdk.defaultSdk().sendEvent(5, "login failed");
		// Handle 10 gets the fixed "fail|xx|xx" text and is released, so the next failure (event
		// 14, from a logout with no session) falls to handle 0.
		assertTrue(log("Lua").endsWith("callLuaFunctionWithString 10 fail|xx|xx\nreleaseLuaFunction 10\n"));
		ShadowLog.clear();
		UCGameSdk.defaultSdk().sendEvent(14, null);
		assertTrue(log("Lua").contains("callLuaFunctionWithString 0 fail|xx|xx"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登出失败"));
		ShadowLog.clear();
		// Code 2 hands nothing at all to Lua.
		PlatformUc.setSid(2, "sid");
		assertEquals("", log("Lua"));
	}

	@Test
	public void zeroHandleKeepsTheStoredOneWhichIsReleasedAfterItsCall() {
		PlatformUc.setLuaFunc(11);
		PlatformUc.setLuaFunc(0);
		PlatformUc.recallLua("data");
		// setLuaFunc(0) leaves handle 11 stored; recallLua passes the data unchanged, then
		// releases 11.
		assertTrue(log("Lua").endsWith("callLuaFunctionWithString 11 data\nreleaseLuaFunction 11\n"));
	}

	@Test
	public void pullupInfoGoesToTheSdkOnlyWhenNotEmpty() {
		assertTrue(log("UCGameSdk").contains("\"pullup_info\":\"from=link\""));
		game.pause().stop().destroy();
		// Clearing the log first means only the second launch's init parameters are checked below.
		ShadowLog.clear();
		game = launch("");
		assertFalse(log("UCGameSdk").contains("pullup_info"));
	}

	@Test
	public void initFailureToastsAndSignsNobodyIn() {
		String lua = log("Lua");
		UCGameSdk.defaultSdk().sendEvent(2, "init failed");
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		// An init failure only toasts, so no sid reaches Lua.
		assertEquals(lua, log("Lua"));
	}

	@Test
	public void exitGameWhenSignedOutShowsNoDialogUntilTheNextCall() {
		UCGameSdk.defaultSdk().sendEvent(5, "login failed");
		PlatformUc.exitGame(12);
		// After a failed sign-in, the first exitGame shows no dialog, and the second opens the
		// SDK's exit dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		PlatformUc.exitGame(12);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void nonNumericLevelSubmitsNoRoleData() {
		PlatformUc.submitLoginInfo("1700000000", "r1", "name", "s1", "server", "twelve");
		// A level that won't parse as a number skips submitRoleData entirely.
		assertFalse(log("UCGameSdk").contains("submitRoleData"));
	}

	@Test
	public void createdOrderIsLoggedAndHandedToLua() {
		PlatformUc.setLuaFunc(13);
		UCGameSdk.defaultSdk().sendEvent(7, new OrderInfo("order1", "600"));
		assertEquals("onCreateOrderSucc...\n", log("UC"));
		// The created-order event is logged once under "UC" and handed to the stored handle 13 as
		// "success|" plus the order JSON.
		assertTrue(log("Lua").contains("callLuaFunctionWithString 13 success|{\"orderId\":\"order1\""));
	}
}
