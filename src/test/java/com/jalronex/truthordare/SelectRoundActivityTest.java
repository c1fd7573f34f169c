/*
 * Checks SelectRoundActivity, where the round count of a full game is chosen with two arrows and
 * saved as the roundCount preference. Its start button clears the finished-round count and the
 * scores before opening player index 0's turn.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.jalronex.truthordare.activities.FullGameActivity;
import com.jalronex.truthordare.activities.SelectRoundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectRoundActivityTest {

	@Before
	public void setUp() {
		TestSupport.setUpHost();
	}

	private String shownRounds(Activity rounds) {
		return TestSupport.text(rounds.findViewById(R.id.roundText));
	}

	@Test
	public void arrowsChangeTheSavedRoundCountButNeverBelowOne() throws Exception {
		Activity rounds = TestSupport.open(SelectRoundActivity.class, new Intent());
		// With nothing saved, the screen shows 3 rounds.
		assertEquals("3", shownRounds(rounds));

		rounds.findViewById(R.id.rightArrowImg).performClick();
		assertEquals("4", shownRounds(rounds));
		assertEquals(4, TestSupport.prefs().getInt("roundCount", 0));
		// From 4, five left presses go 3, 2, 1 and then stay at 1, so the count never drops below
		// one.
		for (int i = 0; i < 5; i++) {
			rounds.findViewById(R.id.leftArrowImg).performClick();
		}
		assertEquals("1", shownRounds(rounds));
		assertEquals(1, TestSupport.prefs().getInt("roundCount", 0));

		// A freshly opened screen shows the saved count rather than the default.
		assertEquals("1", shownRounds(TestSupport.open(SelectRoundActivity.class, new Intent())));
	}

	@Test
	public void startResetsTheGameAndOpensTheFirstPlayersTurn() throws Exception {
		// Two finished rounds and a score of 5 are seeded so the test can show that start clears
		// both.
		TestSupport.prefs().edit().putInt("roundCompleted", 2).commit();
		PlayerManager.getInstance().getPlayers().get(1).setScore(5);
		Activity rounds = TestSupport.open(SelectRoundActivity.class, new Intent());

		rounds.findViewById(R.id.startGameImg).performClick();
		Intent turn = TestSupport.next(rounds);
		assertEquals(FullGameActivity.class.getName(), turn.getComponent().getClassName());
		assertEquals(0, turn.getIntExtra("playerIndex", -1));
		assertEquals(0, TestSupport.prefs().getInt("roundCompleted", -1));
		assertEquals(0, PlayerManager.getInstance().getPlayers().get(1).getScore());
	}
}
