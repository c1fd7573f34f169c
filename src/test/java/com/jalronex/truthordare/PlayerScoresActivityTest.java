/*
 * Checks PlayerScoresActivity, shown between rounds and at the end of a full game. It reads
 * roundCompleted from preferences and the scores from PlayerManager. While fewer than three rounds
 * are done it titles the scores and its start button plays the next round; after three it names a
 * single top scorer or a draw, and the button starts a new game. Leaving asks first only mid-game.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalronex.truthordare.activities.FullGameActivity;
import com.jalronex.truthordare.activities.MainActivity;
import com.jalronex.truthordare.activities.PlayerScoresActivity;
import com.jalronex.truthordare.activities.SelectRoundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerScoresActivityTest {

	@Before
	public void setUp() {
		TestSupport.setUpHost();
		// Naming the two starting players lets rows and the winner text be checked by name.
		PlayerManager.getInstance().updateName(1, "Ann");
		PlayerManager.getInstance().updateName(2, "Bea");
	}

	/** Opens the scores after roundsDone of three rounds, with these scores for Ann and Bea. */
	private ListActivity scores(int roundsDone, int annScore, int beaScore) throws Exception {
		// commit writes the value synchronously, so the screen opened below already reads it.
		TestSupport.prefs().edit().putInt("roundCompleted", roundsDone).commit();
		PlayerManager.getInstance().getPlayer(1).setScore(annScore);
		PlayerManager.getInstance().getPlayer(2).setScore(beaScore);
		ListActivity scores = (ListActivity) TestSupport.open(PlayerScoresActivity.class, new Intent());
		TestSupport.settle();
		return scores;
	}

	@Test
	public void midGameItShowsEachScoreAndStartPlaysTheNextRound() throws Exception {
		ListActivity scores = scores(1, 2, 1);
		assertEquals("The Scores after Round 1", TestSupport.text(scores.findViewById(R.id.theScoreText)));
		// Row 1 is Bea: the rows follow the players' list order.
		View bea = scores.getListView().getChildAt(1);
		assertEquals("Bea", TestSupport.text(bea.findViewById(R.id.playerNameText)));
		assertEquals("1", TestSupport.text(bea.findViewById(R.id.playerScoreText)));

		scores.findViewById(R.id.startGameImg).performClick();
		Intent next = TestSupport.next(scores);
		assertEquals(FullGameActivity.class.getName(), next.getComponent().getClassName());
		// The next round starts at player index 0 and keeps the scores.
		assertEquals(0, next.getIntExtra("playerIndex", -1));
		assertEquals(2, PlayerManager.getInstance().getPlayer(1).getScore());
	}

	@Test
	public void afterTheLastRoundItNamesTheWinnerOrADraw() throws Exception {
		// After three rounds, Ann 2 and Bea 5 give Bea as the only highest score, and the button
		// switches to the new_game image.
		Activity won = scores(3, 2, 5);
		assertEquals("The Winner is Bea!", TestSupport.text(won.findViewById(R.id.theScoreText)));
		assertEquals(R.drawable.new_game,
				TestSupport.resourceOf(((ImageView) won.findViewById(R.id.startGameImg)).getDrawable()));

		// Equal scores of 4 make a draw.
		Activity drawn = scores(3, 4, 4);
		assertEquals("It's a Draw!", TestSupport.text(drawn.findViewById(R.id.theScoreText)));
	}

	@Test
	public void aTopScoreThatTwoOfThreePlayersShareIsADraw() throws Exception {
		// The added third player stays at 0, yet Ann and Bea sharing the top score of 3 still
		// makes a draw.
		PlayerManager.getInstance().addNewPlayer();
		Activity over = scores(3, 3, 3);
		assertEquals("It's a Draw!", TestSupport.text(over.findViewById(R.id.theScoreText)));
	}

	@Test
	public void aNewGameResetsTheRoundsAndScoresAndOpensTheRoundChoice() throws Exception {
		Activity over = scores(3, 2, 5);
		over.findViewById(R.id.startGameImg).performClick();

		assertEquals(SelectRoundActivity.class.getName(), TestSupport.nextName(over));
		// A new game sets roundCompleted back to 0 and every score shown here to 0.
		assertEquals(0, TestSupport.prefs().getInt("roundCompleted", -1));
		assertEquals(0, PlayerManager.getInstance().getPlayer(2).getScore());
	}

	@Test
	public void leavingAsksMidGameButNotOnceTheGameIsOver() throws Exception {
		Activity mid = scores(1, 0, 0);
		mid.findViewById(R.id.mainMenuImg).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Dismissing the first dialog makes the showing check below prove that Back opened a
		// dialog of its own.
		ShadowDialog.getLatestDialog().dismiss();
		TestSupport.back(mid);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(mid.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.noImg).performClick();
		assertFalse(mid.isFinishing());
		assertNull(TestSupport.next(mid));

		// Once three rounds are done, both the main menu button and Back go straight to
		// MainActivity with no dialog.
		Activity over = scores(3, 0, 1);
		over.findViewById(R.id.mainMenuImg).performClick();
		assertEquals(MainActivity.class.getName(), TestSupport.nextName(over));
		over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), TestSupport.nextName(over));
	}
}
