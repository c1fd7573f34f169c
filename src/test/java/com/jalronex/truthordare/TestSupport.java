package com.jalronex.truthordare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: the host's set-up and the steps a person or the system takes. */
final class TestSupport {

	private TestSupport() {
	}

	/** Tells the host's media player about the app's click sound, and starts with fresh players. */
	static void setUpHost() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		PlayerManager.initPlayers();
	}

	/** Opens the activity that the intent names, as the system does. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Activity open(Class<? extends Activity> type, Intent intent) throws ClassNotFoundException {
		return open(intent.setClass(RuntimeEnvironment.getApplication(), type));
	}

	/** The intent that the activity started last, or null. */
	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Opens the screen that the activity started last. */
	static Activity follow(Activity from) throws ClassNotFoundException {
		return open(next(from));
	}

	static String nextName(Activity from) {
		Intent intent = next(from);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** Waits for the app's list-loading threads, then runs what they posted to the main thread. */
	static void settle() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().endsWith("Background")) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses and releases Back. */
	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/** Presses and releases the view, as a finger does. */
	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
	}

	/** The text that the TextView shows. */
	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The text that each row of the list shows in the view with this id. */
	static List<String> rowTexts(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(text(list.getChildAt(i).findViewById(textId)));
		}
		return texts;
	}

	static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
