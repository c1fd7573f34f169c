/*
 * Plays turns of FullGameActivity, which takes playerIndex from its intent and the players from
 * the PlayerManager singleton. A turn picks truth or dare, shows the drawn text in
 * truthDareRelative, and completedImg or failedImg then scores the player and starts the next
 * screen. That is the next player's turn, or PlayerScoresActivity after the last player, with the
 * roundCompleted preference counting finished rounds. Back and the main menu button ask before
 * leaving.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.jalronex.truthordare.activities.FullGameActivity;
import com.jalronex.truthordare.activities.MainActivity;
import com.jalronex.truthordare.activities.PlayerScoresActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullGameActivityTest {

	private List<Player> players;

	@Before
	public void setUp() {
		TestSupport.setUpHost();
		// The singleton's live list; scores set on these Player objects are the ones the turn
		// screen shows and updates.
		players = PlayerManager.getInstance().getPlayers();
	}

	private Activity turn(int playerIndex) throws Exception {
		return TestSupport.open(FullGameActivity.class, new Intent().putExtra("playerIndex", playerIndex));
	}

	/** Chooses truth or dare, then marks it completed or failed; returns the screen that follows. */
	private Activity play(Activity turn, int choice, int outcome) throws Exception {
		TestSupport.tap(turn.findViewById(choice));
		turn.findViewById(outcome).performClick();
		return TestSupport.follow(turn);
	}

	@Test
	public void aTurnShowsThePlayersNameScoreAndChoice() throws Exception {
		// updateName addresses a player by id, while turn and players.get use the list index; with
		// the starting players, id 2 sits at index 1.
		PlayerManager.getInstance().updateName(2, "Bea");
		players.get(1).setScore(4);
		Activity turn = turn(1);

		assertEquals("Bea", TestSupport.text(turn.findViewById(R.id.playerNameText)));
		assertEquals("4", TestSupport.text(turn.findViewById(R.id.playerScoreText)));
		// The prompt is the player's name followed by ", Choose Your Fate!".
		assertEquals("Bea, Choose Your Fate!", TestSupport.text(turn.findViewById(R.id.chooseFateText)));
	}

	@Test
	public void aCompletedTruthScoresOneADareTwoAndAFailureNothing() throws Exception {
		// A third player makes three turns in one round: index 0 completes a truth (1 point),
		// index 1 completes a dare (2), index 2 fails a truth (0).
		PlayerManager.getInstance().addNewPlayer();
		Activity turn = turn(0);
		TestSupport.tap(turn.findViewById(R.id.truthImg));
		assertEquals(View.VISIBLE, turn.findViewById(R.id.truthDareRelative).getVisibility());
		assertTrue(HelpUtil.getTruthsList().contains(TestSupport.text(turn.findViewById(R.id.truthDareText))));
		turn.findViewById(R.id.completedImg).performClick();

		// follow opens the turn of player index 1 that the completed click started.
		turn = play(TestSupport.follow(turn), R.id.dareImg, R.id.completedImg);
		play(turn, R.id.truthImg, R.id.failedImg);

		assertEquals(1, players.get(0).getScore());
		assertEquals(2, players.get(1).getScore());
		assertEquals(0, players.get(2).getScore());
	}

	@Test
	public void eachPlayerTakesATurnAndTheRoundEndsOnTheScores() throws Exception {
		// With roundCompleted seeded at 1 and the two starting players, failing index 0 opens
		// index 1 and leaves the count at 1; failing the last player's turn raises it to 2 and
		// opens the scores.
		TestSupport.prefs().edit().putInt("roundCompleted", 1).commit();
		Activity next = play(turn(0), R.id.truthImg, R.id.failedImg);
		assertTrue(next instanceof FullGameActivity);
		assertEquals(1, next.getIntent().getIntExtra("playerIndex", -1));
		assertEquals(1, TestSupport.prefs().getInt("roundCompleted", 0));

		assertTrue(play(next, R.id.dareImg, R.id.failedImg) instanceof PlayerScoresActivity);
		assertEquals(2, TestSupport.prefs().getInt("roundCompleted", 0));
	}

	@Test
	public void whileATruthOrDareIsShownBackAndSettingsDoNothing() throws Exception {
		Activity turn = turn(0);
		TestSupport.tap(turn.findViewById(R.id.dareImg));

		// While the text is shown, Back is consumed (dispatchKeyEvent returns true), yet no dialog
		// opens and the settings button starts nothing.
		assertTrue(turn.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(ShadowDialog.getLatestDialog());
		turn.findViewById(R.id.settingsImg).performClick();
		assertNull(TestSupport.next(turn));
		assertFalse(turn.isFinishing());
	}

	@Test
	public void backAsksToExitAndNoKeepsThePlayerInTheTurn() throws Exception {
		Activity turn = turn(0);
		// With no text shown, Back opens the exit dialog instead of finishing the turn.
		TestSupport.back(turn);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertFalse(turn.isFinishing());

		ask.findViewById(R.id.noImg).performClick();
		assertFalse(ask.isShowing());
		assertFalse(turn.isFinishing());
		assertNull(TestSupport.next(turn));
	}

	@Test
	public void mainMenuAsksToExitAndOnlyYesLeavesForTheMainMenu() throws Exception {
		Activity turn = turn(0);
		turn.findViewById(R.id.mainMenuImg).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.noImg).performClick();
		assertFalse(ask.isShowing());
		assertNull(TestSupport.next(turn));

		turn.findViewById(R.id.mainMenuImg).performClick();
		// Only yes starts MainActivity; no, above, closed the dialog and started nothing.
		ShadowDialog.getLatestDialog().findViewById(R.id.yesImg).performClick();
		assertEquals(MainActivity.class.getName(), TestSupport.nextName(turn));
	}
}
