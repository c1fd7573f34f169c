/*
 * Covers SettingsActivity. Two checkboxes store USE_EXISTING and USE_CUSTOM, each also toggled by
 * its surrounding row, and the screen keeps at least one of them on. Other rows open the custom
 * editor for truths or dares, a share chooser and a view intent, and the back image closes the
 * screen.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.jalronex.truthordare.activities.CreateCustomActivity;
import com.jalronex.truthordare.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private Activity settings;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUpHost();
		settings = TestSupport.open(SettingsActivity.class, new Intent());
	}

	private CheckBox box(Activity screen, int id) {
		return (CheckBox) screen.findViewById(id);
	}

	@Test
	public void builtInIsOnUntilChangedAndTheSavedChoiceShowsAgain() throws Exception {
		// Built-in starts on and custom off when nothing is saved.
		assertTrue(box(settings, R.id.existingCheckBox).isChecked());
		assertFalse(box(settings, R.id.customCheckBox).isChecked());

		box(settings, R.id.customCheckBox).performClick();
		box(settings, R.id.existingCheckBox).performClick();
		// Each click is saved at once, and a reopened screen shows the saved choice.
		assertTrue(TestSupport.prefs().getBoolean("USE_CUSTOM", false));
		assertFalse(TestSupport.prefs().getBoolean("USE_EXISTING", true));

		Activity reopened = TestSupport.open(SettingsActivity.class, new Intent());
		assertFalse(box(reopened, R.id.existingCheckBox).isChecked());
		assertTrue(box(reopened, R.id.customCheckBox).isChecked());
	}

	@Test
	public void theLastSourceThatIsOnCannotBeTurnedOff() {
		CheckBox existing = box(settings, R.id.existingCheckBox);
		CheckBox custom = box(settings, R.id.customCheckBox);
		// Built-in is the only source that is on, so neither its box nor its row can turn it off.
		existing.performClick();
		settings.findViewById(R.id.existingRelative).performClick();
		assertTrue(existing.isChecked());
		assertTrue(TestSupport.prefs().getBoolean("USE_EXISTING", false));

		// Turning custom on through its row first lets built-in be turned off.
		settings.findViewById(R.id.customRelative).performClick();
		settings.findViewById(R.id.existingRelative).performClick();
		assertTrue(custom.isChecked());
		assertFalse(existing.isChecked());

		// Now custom is the only source on, so it stays on too.
		custom.performClick();
		settings.findViewById(R.id.customRelative).performClick();
		assertTrue(custom.isChecked());
		assertTrue(TestSupport.prefs().getBoolean("USE_CUSTOM", false));
	}

	@Test
	public void customRowsOpenTheEditorForTruthsAndForDares() {
		settings.findViewById(R.id.truthQuestionsRelative).performClick();
		Intent truths = TestSupport.next(settings);
		settings.findViewById(R.id.daresRelative).performClick();
		Intent dares = TestSupport.next(settings);

		assertEquals(CreateCustomActivity.class.getName(), truths.getComponent().getClassName());
		// The "val" extra is 1 for truths and 0 for dares, the same types the editor filters by.
		assertEquals(1, truths.getIntExtra("val", -1));
		assertEquals(CreateCustomActivity.class.getName(), dares.getComponent().getClassName());
		assertEquals(0, dares.getIntExtra("val", -1));
	}

	@Test
	public void shareOffersTheAppsLinkAsPlainText() {
		settings.findViewById(R.id.settingShare).performClick();
		Intent chooser = TestSupport.next(settings);
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);

		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is IConstants.GOOGLE_SHAREURL.
		assertEquals(IConstants.GOOGLE_SHAREURL, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsSendsAViewIntentAndNothingHappensWhereNoAppTakesIt() {
		settings.findViewById(R.id.settingSeeMore).performClick();
		assertEquals(Intent.ACTION_VIEW, TestSupport.next(settings).getAction());

		// With checkActivities(true), Robolectric throws when no activity resolves an intent; the
		// click must then start nothing and leave the screen open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		settings.findViewById(R.id.settingSeeMore).performClick();
		assertNull(TestSupport.next(settings));
		assertFalse(settings.isFinishing());
	}

	@Test
	public void backClosesTheScreen() {
		// The back image finishes the screen.
		settings.findViewById(R.id.backImg).performClick();
		assertTrue(settings.isFinishing());
	}
}
