/*
 * Checks, under Robolectric, that the launcher intent opens MainActivity with an ad banner, that
 * its three image buttons lead to the quick game, the player list and settings, and that Back
 * sends the task to the back. It also checks that every activity the manifest declares starts
 * without finishing itself. Each test starts from TestSupport.setUpHost(); screens are opened with
 * TestSupport.open, and the screen a click started is read with follow or nextName.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.jalronex.truthordare.activities.MainActivity;
import com.jalronex.truthordare.activities.PlayerListActivity;
import com.jalronex.truthordare.activities.QuickGameActivity;
import com.jalronex.truthordare.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: what a device does when the app's icon is tapped, and the main menu that it opens.
 * Run it alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * The Robolectric application context, used to reach the package manager for the launch intent
	 * and for the manifest's list of activities.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.setUpHost();
	}

	@Test
	public void launcherOpensTheMainMenuWhoseButtonsOpenEachPart() throws Exception {
		// getLaunchIntentForPackage resolves the manifest's launcher entry, so this fails if the
		// launcher filter moves to another screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity menu = TestSupport.open(launch);
		assertTrue(menu instanceof MainActivity);
		// The banner's first child must be an AdView, so the ad is already in adBanner once the
		// menu is created.
		assertTrue(((RelativeLayout) menu.findViewById(R.id.adBanner)).getChildAt(0) instanceof AdView);

		menu.findViewById(R.id.quickGameImg).performClick();
		// follow builds the started screen for real; for the other two buttons only the class name
		// of the started screen is compared.
		assertTrue(TestSupport.follow(menu) instanceof QuickGameActivity);
		menu.findViewById(R.id.fullGameImg).performClick();
		assertEquals(PlayerListActivity.class.getName(), TestSupport.nextName(menu));
		menu.findViewById(R.id.settingsImg).performClick();
		assertEquals(SettingsActivity.class.getName(), TestSupport.nextName(menu));

		// Back goes in as a key event; isTaskMovedToBack shows the menu moved the task to the
		// back.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(menu).isTaskMovedToBack());
	}

	@Test
	public void everyScreenThatTheManifestDeclaresOpens() throws Exception {
		ActivityInfo[] screens = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		// Exactly eight activities are declared; adding or removing one in the manifest means
		// changing this count.
		assertEquals(8, screens.length);
		for (ActivityInfo screen : screens) {
			// playerIndex 0 is added to every intent so the one loop also covers FullGameActivity,
			// whose turns are opened with that extra.
			Intent intent = new Intent().setClassName(app, screen.name).putExtra("playerIndex", 0);
			// The screen name is the failure message, so a failure names the screen that finished
			// itself while starting.
			assertFalse(screen.name, TestSupport.open(intent).isFinishing());
		}
	}
}
