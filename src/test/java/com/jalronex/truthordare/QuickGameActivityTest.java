/*
 * Drives QuickGameActivity, which draws a random truth or dare into truthDareRelative when a
 * button is released. The USE_EXISTING and USE_CUSTOM preferences choose between the built-in
 * lists from HelpUtil and custom entries stored by DBHelper. Each test stores one selected custom
 * truth and sets both flags before opening the screen. Draws are random, so tests check that a
 * text belongs to an allowed list and repeat draws where both sources must show up.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalronex.truthordare.activities.MainActivity;
import com.jalronex.truthordare.activities.QuickGameActivity;
import com.jalronex.truthordare.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuickGameActivityTest {

	private static final String MY_TRUTH = "My own truth";

	private Activity game;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUpHost();
		// The custom truth is stored as selected (middle 1) and as a truth (last 1).
		new DBHelper(RuntimeEnvironment.getApplication()).insertData(MY_TRUTH, 1, 1);
	}

	private void openWithSources(boolean builtIn, boolean custom) throws Exception {
		// commit stores the flags before the screen opens and reads them.
		TestSupport.prefs().edit().putBoolean("USE_EXISTING", builtIn).putBoolean("USE_CUSTOM", custom).commit();
		game = TestSupport.open(QuickGameActivity.class, new Intent());
	}

	private String shownText() {
		return TestSupport.text(game.findViewById(R.id.truthDareText));
	}

	private View box() {
		return game.findViewById(R.id.truthDareRelative);
	}

	/** Draws with the button and closes the box again; returns what was drawn. */
	private String drawAndClose(int button) {
		// The box must be closed before a tap, since taps while it is open draw nothing.
		TestSupport.tap(game.findViewById(button));
		String drawn = shownText();
		game.findViewById(R.id.closeImg).performClick();
		return drawn;
	}

	/** Draws truths until both a built-in one and a custom one have come, or gives up. */
	private Set<String> truthsDrawn(int draws, boolean untilBothKinds) {
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < draws; i++) {
			seen.add(drawAndClose(R.id.truthImg));
			if (untilBothKinds && seen.contains(MY_TRUTH) && seen.size() > 1) {
				break;
			}
		}
		return seen;
	}

	private void assertPressAndRelease(int button, int pressed, int released, int boxImage, List<String> from) {
		ImageView image = (ImageView) game.findViewById(button);
		// A press alone swaps in the pressed image and leaves the box hidden; the draw happens on
		// release.
		TestSupport.touch(image, MotionEvent.ACTION_DOWN);
		assertEquals(pressed, TestSupport.resourceOf(image.getDrawable()));
		assertEquals(View.GONE, box().getVisibility());

		TestSupport.touch(image, MotionEvent.ACTION_UP);
		assertEquals(released, TestSupport.resourceOf(image.getDrawable()));
		assertEquals(View.VISIBLE, box().getVisibility());
		assertEquals(boxImage, TestSupport.resourceOf(box().getBackground()));
		assertTrue(shownText(), from.contains(shownText()));
	}

	@Test
	public void truthAndDareShowTheirPressedImageAndDrawOnTheirOwnBox() throws Exception {
		openWithSources(true, false);
		assertPressAndRelease(R.id.truthImg, R.drawable.truth_button_pressed, R.drawable.truth_button,
				R.drawable.truth_box, HelpUtil.getTruthsList());
		// Closing first is needed, since while the box is open the dare button is ignored.
		game.findViewById(R.id.closeImg).performClick();
		assertPressAndRelease(R.id.dareImg, R.drawable.dare_button_pressed, R.drawable.dare_button,
				R.drawable.dare_box, HelpUtil.getDaresList());
	}

	@Test
	public void whileTheBoxIsOpenTruthAndDareDoNothingAndCloseHidesIt() throws Exception {
		openWithSources(true, false);
		TestSupport.tap(game.findViewById(R.id.truthImg));
		String truth = shownText();

		// While the box is open, pressing dare keeps its normal image and releasing it leaves the
		// truth text and the truth background in place.
		TestSupport.touch(game.findViewById(R.id.dareImg), MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.dare_button,
				TestSupport.resourceOf(((ImageView) game.findViewById(R.id.dareImg)).getDrawable()));
		TestSupport.touch(game.findViewById(R.id.dareImg), MotionEvent.ACTION_UP);
		assertEquals(truth, shownText());
		assertEquals(R.drawable.truth_box, TestSupport.resourceOf(box().getBackground()));

		game.findViewById(R.id.closeImg).performClick();
		assertEquals(View.GONE, box().getVisibility());
		TestSupport.tap(game.findViewById(R.id.dareImg));
		assertEquals(View.VISIBLE, box().getVisibility());
		assertTrue(HelpUtil.getDaresList().contains(shownText()));
	}

	@Test
	public void closingTheEighthDrawAsksForAnInterstitialAndTheGameGoesOn() throws Exception {
		openWithSources(true, false);
		for (int i = 0; i < 7; i++) {
			drawAndClose(i % 2 == 0 ? R.id.truthImg : R.id.dareImg);
		}
		// The interstitial field is read by name through reflection: still null after seven closes
		// and set by the eighth, so renaming the field breaks this test.
		assertNull(ReflectionHelpers.getField(game, "interstitial"));
		drawAndClose(R.id.dareImg);
		assertNotNull(ReflectionHelpers.getField(game, "interstitial"));

		// After the ad request the game still draws truths.
		assertTrue(HelpUtil.getTruthsList().contains(drawAndClose(R.id.truthImg)));
	}

	@Test
	public void drawsComeFromTheSourcesThatSettingsChose() throws Exception {
		openWithSources(true, false);
		// With only built-in on, all 300 draws come from HelpUtil's truths.
		Set<String> builtInOnly = truthsDrawn(300, false);
		assertTrue(HelpUtil.getTruthsList().containsAll(builtInOnly));

		openWithSources(false, true);
		// With only custom on and one selected custom truth, every draw is that truth.
		assertEquals(Set.of(MY_TRUTH), truthsDrawn(20, false));

		openWithSources(true, true);
		// With both on, up to 2000 draws are made until MY_TRUTH and a built-in truth have both
		// come; remove returns true only if the custom one was drawn.
		Set<String> both = truthsDrawn(2000, true);
		assertTrue(both.remove(MY_TRUTH));
		assertFalse(both.isEmpty());
		assertTrue(HelpUtil.getTruthsList().containsAll(both));
	}

	@Test
	public void aTypeWithNoCustomEntriesFallsBackToTheBuiltInList() throws Exception {
		// Only custom is on but no custom dare is stored, so the dare comes from the built-in
		// list.
		openWithSources(false, true);
		TestSupport.tap(game.findViewById(R.id.dareImg));
		assertTrue(shownText(), HelpUtil.getDaresList().contains(shownText()));
	}

	@Test
	public void mainMenuAndSettingsOpenTheirScreens() throws Exception {
		openWithSources(true, false);
		game.findViewById(R.id.mainMenuImg).performClick();
		assertEquals(MainActivity.class.getName(), TestSupport.nextName(game));
		game.findViewById(R.id.settingsImg).performClick();
		assertEquals(SettingsActivity.class.getName(), TestSupport.nextName(game));
	}
}
