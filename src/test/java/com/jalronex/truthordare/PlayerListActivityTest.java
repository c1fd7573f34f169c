/*
 * Exercises PlayerListActivity, where the players of a full game are edited in the PlayerManager
 * singleton. Tapping a row's indexRelative opens an alert dialog with an entry field and ok,
 * cancel and delete buttons. Each test checks both the drawn rows and the singleton's players,
 * settling first so the list has redrawn. The assertions rely on each test starting from two
 * players named "Player" with ids 1 and 2.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalronex.truthordare.activities.MainActivity;
import com.jalronex.truthordare.activities.PlayerListActivity;
import com.jalronex.truthordare.activities.PlayerScoresActivity;
import com.jalronex.truthordare.activities.SelectRoundActivity;
import com.jalronex.truthordare.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerListActivityTest {

	private ListActivity players;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUpHost();
		// Opened after setUpHost, so every test starts from the same two players.
		players = (ListActivity) TestSupport.open(PlayerListActivity.class, new Intent());
		TestSupport.settle();
	}

	private List<String> shownNames() {
		// The name view of each drawn row, in list order.
		return TestSupport.rowTexts(players.getListView(), R.id.playerNameText);
	}

	private AlertDialog tapRow(int position) {
		// The click goes to the row's indexRelative view, which opens the dialog.
		players.getListView().getChildAt(position).findViewById(R.id.indexRelative).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Opens the dialog, types, presses ok and settles; callers pass non-blank names, since a blank
	 * one leaves the dialog open.
	 */
	private void rename(int position, String name) throws Exception {
		AlertDialog dialog = tapRow(position);
		((TextView) dialog.findViewById(R.id.entry)).setText(name);
		dialog.findViewById(R.id.ok).performClick();
		TestSupport.settle();
	}

	@Test
	public void theListStartsWithTwoPlayersAndAddPlayerAddsOne() throws Exception {
		assertEquals(Arrays.asList("Player", "Player"), shownNames());

		players.findViewById(R.id.addPlayerImg).performClick();
		TestSupport.settle();
		// The added player shows both as a row and in the singleton.
		assertEquals(3, shownNames().size());
		assertEquals(3, PlayerManager.getInstance().getPlayers().size());
	}

	@Test
	public void okRenamesThePlayerButABlankNameIsRefusedAndCancelCloses() throws Exception {
		AlertDialog dialog = tapRow(1);
		TextView entry = (TextView) dialog.findViewById(R.id.entry);
		// The entry field opens filled with the player's current name.
		assertEquals("Player", TestSupport.text(entry));

		entry.setText("");
		dialog.findViewById(R.id.ok).performClick();
		// A blank name is refused with a toast and the dialog stays open with nothing saved.
		assertEquals("Can not save blank name.", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		entry.setText("Bea");
		dialog.findViewById(R.id.ok).performClick();
		TestSupport.settle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("Player", "Bea"), shownNames());
		// Row 1 holds the player with id 2, and getPlayer is addressed by id.
		assertEquals("Bea", PlayerManager.getInstance().getPlayer(2).getName());

		AlertDialog again = tapRow(0);
		again.findViewById(R.id.cancel).performClick();
		assertFalse(again.isShowing());
	}

	@Test
	public void deleteRemovesThePlayerButNeverTheLastOne() throws Exception {
		tapRow(0).findViewById(R.id.delete).performClick();
		TestSupport.settle();
		// Deleting row 0 removes id 1; the remaining player keeps id 2, so ids are not renumbered
		// after a delete.
		assertEquals(1, shownNames().size());
		assertEquals(2, PlayerManager.getInstance().getPlayers().get(0).getId());

		AlertDialog last = tapRow(0);
		// With one player left, delete is refused with a toast and the dialog stays open.
		last.findViewById(R.id.delete).performClick();
		assertEquals("Can not delete last player.", ShadowToast.getTextOfLatestToast());
		assertTrue(last.isShowing());
		assertEquals(1, PlayerManager.getInstance().getPlayers().size());
	}

	@Test
	public void aPlayerAddedAfterADeleteGetsAnIdOfItsOwn() throws Exception {
		// Adding gives ids 1, 2 and 3; deleting row 1 then leaves Cara, and the next added player
		// needs an id not held by Cara, which the final list shows by Cara keeping her name after
		// Dan is renamed.
		players.findViewById(R.id.addPlayerImg).performClick();
		TestSupport.settle();
		rename(2, "Cara");
		tapRow(1).findViewById(R.id.delete).performClick();
		TestSupport.settle();
		players.findViewById(R.id.addPlayerImg).performClick();
		TestSupport.settle();
		rename(2, "Dan");

		assertEquals(Arrays.asList("Player", "Cara", "Dan"), shownNames());
	}

	@Test
	public void aNameWithACommaStaysWholeInTheListAndTheScores() throws Exception {
		// A comma inside a name must not split it in the list, the rename dialog or the scores
		// screen.
		rename(0, "Smith, Ann");
		assertEquals("Smith, Ann", shownNames().get(0));
		assertEquals("Smith, Ann", TestSupport.text(tapRow(0).findViewById(R.id.entry)));

		// The score is set on the singleton's player with id 1, the one renamed above, and
		// PlayerScoresActivity reads it from there.
		PlayerManager.getInstance().getPlayer(1).setScore(3);
		ListActivity scores = (ListActivity) TestSupport.open(PlayerScoresActivity.class, new Intent());
		TestSupport.settle();
		View row = scores.getListView().getChildAt(0);
		assertEquals("Smith, Ann", TestSupport.text(row.findViewById(R.id.playerNameText)));
		assertEquals("3", TestSupport.text(row.findViewById(R.id.playerScoreText)));
	}

	@Test
	public void startMainMenuAndSettingsOpenTheirScreens() {
		players.findViewById(R.id.startGameImg).performClick();
		assertEquals(SelectRoundActivity.class.getName(), TestSupport.nextName(players));
		players.findViewById(R.id.mainMenuImg).performClick();
		assertEquals(MainActivity.class.getName(), TestSupport.nextName(players));
		players.findViewById(R.id.settingsImg).performClick();
		assertEquals(SettingsActivity.class.getName(), TestSupport.nextName(players));
	}
}
