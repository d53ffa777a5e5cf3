/*
 * Runs one session in the order a player meets it, reusing PlatformUcTest's launch and press. The
 * dialogs opened by changeAccountTip and exitGame are each answered with press before the next
 * call, since press clicks the latest dialog.
 */
package com.game.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, under Robolectric as the Android host: launches GameActivity, then calls the bridge
 * as the game's Lua scripts do, and prints the log and the toasts. It asserts nothing; the README
 * gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		// This is set before launch, so every log line, including the init and the automatic
		// sign-in, is printed as it is written.
		ShadowLog.stream = System.out;
		PlatformUcTest.launch("from=link");
		PlatformUc.login(101);
		PlatformUc.submitLoginInfo("1700000000", "role1", "勇士", "s1", "一区", "12");
		PlatformUc.pay(102, "order1", 600, "60钻石", "uid1", "http://127.0.0.1/notify", "sign1");
		PlatformUc.switchAccount(103);
		PlatformUc.changeAccountTip();
		PlatformUcTest.press(AlertDialog.BUTTON_POSITIVE);
		PlatformUc.logout(104);
		PlatformUc.exitGame(105);
		PlatformUcTest.press(AlertDialog.BUTTON_NEGATIVE);
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// The toast's text is read by field name through reflection from Robolectric's toast
			// shadow.
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
		}
	}
}
