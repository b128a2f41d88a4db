/*
 * Drives MainActivity under Robolectric through its startup, then checks the settings read from
 * the manifest, that repeated SDK initialisation reports success once, and both answers of the
 * quit dialog the back key opens. Every test builds a fresh activity with start(). After each
 * action that posts work, the test idles the main looper before asserting, since dialogs,
 * callbacks and visibility changes arrive through that queue. The view helpers walk a dialog's
 * decor view tree to find its buttons and text.
 */
package com.beldelin.nogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The program starts, initialises the platform SDK once, and quits through the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

	/**
	 * Moves the activity through create, start and resume, then runs everything those steps posted
	 * to the main looper, so callers get a fully started activity.
	 */
	static MainActivity start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/**
	 * Depth-first walk that appends every Button under view to out in layout order; a Button's own
	 * children are not searched.
	 */
	static void collectButtons(View view, List<Button> out) {
		if (view instanceof Button) {
			out.add((Button) view);
		} else if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collectButtons(group.getChildAt(i), out);
		}
	}

	/**
	 * True if view or any descendant is a TextView whose text equals text exactly; the search
	 * stops at the first match.
	 */
	static boolean hasText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				if (hasText(group.getChildAt(i), text))
					return true;
		}
		return false;
	}

	/**
	 * Collects all of the dialog's buttons and picks the one labelled label; fails the test with
	 * an AssertionError instead of returning null.
	 */
	static Button button(Dialog dialog, String label) {
		List<Button> buttons = new ArrayList<Button>();
		collectButtons(dialog.getWindow().getDecorView(), buttons);
		for (Button b : buttons)
			if (label.equals(b.getText().toString()))
				return b;
		throw new AssertionError("no button " + label);
	}

	@Test
	public void startsWithTheManifestSettings() {
		MainActivity activity = start();
		// onResume hides the system bars
		assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		// These values come from the manifest through the activity, so a changed manifest entry
		// breaks these expectations.
		assertEquals("tw", MainActivity.getConfigValue("nogi.area_name"));
		assertEquals("1001", activity.getBeldelinProductId());
		assertEquals("2001", activity.getBeldelinUnionId());
		assertEquals("", MainActivity.getConfigValue("nogi.CS30_appid"));
	}

	@Test
	public void initSdkCallsBackOnceEvenWhenCalledTwice() {
		MainActivity activity = start();
		activity.initSDk();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.sdkinitFlag);
		// A second call after the first has finished; the count below proves it adds no second
		// "init sdk ok" log line.
		activity.initSDk();
		shadowOf(Looper.getMainLooper()).idle();
		int callbacks = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nogi"))
			if (item.msg.startsWith("init sdk ok"))
				callbacks++;
		assertEquals(1, callbacks);
	}

	@Test
	public void backKeyAsksToQuitAndCancelKeepsTheGame() {
		MainActivity activity = start();
		activity.initSDk();
		shadowOf(Looper.getMainLooper()).idle();
		// The back key is reported as not consumed, yet it must still open the quit dialog.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		List<Button> buttons = new ArrayList<Button>();
		collectButtons(dialog.getWindow().getDecorView(), buttons);
		assertEquals(2, buttons.size());
		assertTrue(hasText(dialog.getWindow().getDecorView(), "Quit the game?"));
		// Clearing the flags here means the final assertion proves that Cancel itself restores
		// immersive mode, not the earlier onResume.
		activity.getWindow().getDecorView().setSystemUiVisibility(0);
		button(dialog, "Cancel").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
		assertTrue((flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
	}

	@Test
	public void backKeyOkFinishesTheGame() {
		MainActivity activity = start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// OK, unlike Cancel, finishes the activity.
		button(dialog, "OK").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
