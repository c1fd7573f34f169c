/*
 * Drives CreateCustomActivity, the editor for custom entries stored through DBHelper, where the
 * "val" extra picks truths (1) or dares (0). Rows are seeded straight into the table, then the
 * tests use the create button, the long-press options, the entry dialog and each row's checkbox.
 * They check both the stored rows, read with getData(type), and the rows the list draws. The last
 * test carries a saved truth through SettingsActivity into QuickGameActivity, showing that all
 * three screens work on the same stored table.
 */
package com.jalronex.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalronex.truthordare.activities.CreateCustomActivity;
import com.jalronex.truthordare.activities.QuickGameActivity;
import com.jalronex.truthordare.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateCustomActivityTest {

	/**
	 * A DBHelper over the same application context as the editor, so rows inserted here are the
	 * ones the editor loads and getData reads what the editor wrote.
	 */
	private DBHelper table;

	@Before
	public void setUp() {
		TestSupport.setUpHost();
		table = new DBHelper(RuntimeEnvironment.getApplication());
	}

	/**
	 * Settling after opening lets the list lay out its rows before tests read them through
	 * getChildAt.
	 */
	private ListActivity openEditor(int type) throws Exception {
		ListActivity editor = (ListActivity) TestSupport.open(CreateCustomActivity.class,
				new Intent().putExtra("val", type));
		TestSupport.settle();
		return editor;
	}

	private List<String> shown(ListActivity editor) {
		// Text of each drawn row's R.id.text view, in list order.
		return TestSupport.rowTexts(editor.getListView(), R.id.text);
	}

	/** Types the text into the entry dialog that is open and presses Save. */
	private AlertDialog save(String text) {
		// Takes the latest alert dialog, so the caller must first open the entry dialog with
		// create or edit.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.label_edit)).setText(text);
		dialog.findViewById(R.id.saveBtn).performClick();
		return dialog;
	}

	private void longPressThenChoose(ListActivity editor, int option) {
		// Long-presses only the first row, so the tests that use this seed a single row.
		editor.getListView().getChildAt(0).performLongClick();
		// option is the id of the edit or delete row in the options dialog that the long press
		// opens.
		ShadowDialog.getLatestDialog().findViewById(option).performClick();
	}

	@Test
	public void listShowsTheEntriesOfItsOwnTypeOnly() throws Exception {
		// The middle argument 1 stores the row as selected, as the checkbox test shows; the last
		// is the type, so these two rows belong to different editors.
		table.insertData("A truth", 1, 1);
		table.insertData("A dare", 1, 0);

		assertEquals(Arrays.asList("A truth"), shown(openEditor(1)));
		assertEquals(Arrays.asList("A dare"), shown(openEditor(0)));
	}

	@Test
	public void createStoresTrimmedTextAndIgnoresBlankInputAndCancelCloses() throws Exception {
		ListActivity editor = openEditor(0);
		editor.findViewById(R.id.createBtn).performClick();
		// An entry of spaces only keeps the dialog open and stores nothing.
		AlertDialog dialog = save("   ");
		assertTrue(dialog.isShowing());
		assertTrue(table.getData(0).isEmpty());

		// Leading and trailing spaces are trimmed; the new row is stored selected and only under
		// the editor's own type.
		save("  Sing a song  ");
		TestSupport.settle();
		assertFalse(dialog.isShowing());
		Data saved = table.getData(0).get(0);
		assertEquals("Sing a song", saved.getText());
		assertTrue(saved.isSelected());
		assertTrue(table.getData(1).isEmpty());
		assertEquals(Arrays.asList("Sing a song"), shown(editor));

		editor.findViewById(R.id.createBtn).performClick();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel only closes the dialog.
		second.findViewById(R.id.cancelBtn).performClick();
		assertFalse(second.isShowing());
	}

	@Test
	public void editFillsInTheCurrentTextThenSavesAndShowsTheNewText() throws Exception {
		table.insertData("Old truth", 1, 1);
		ListActivity editor = openEditor(1);

		// The edit dialog opens filled with the row's text, and saving overwrites that row rather
		// than adding one, so get(0) holds the new text.
		longPressThenChoose(editor, R.id.editRelative_options);
		TextView field = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.label_edit);
		assertEquals("Old truth", TestSupport.text(field));
		save("New truth");
		TestSupport.settle();

		assertEquals("New truth", table.getData(1).get(0).getText());
		assertEquals(Arrays.asList("New truth"), shown(editor));
	}

	@Test
	public void deleteAsksFirstAndOnlyOkRemovesTheRow() throws Exception {
		table.insertData("Doomed dare", 1, 0);
		ListActivity editor = openEditor(0);

		longPressThenChoose(editor, R.id.deleteRelative_options);
		// The delete confirmation is an alert dialog; its negative button keeps the row, and
		// idling the main looper runs any posted work before the count is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, table.getData(0).size());

		longPressThenChoose(editor, R.id.deleteRelative_options);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Settling after the positive button lets the list redraw, so it shows no rows.
		TestSupport.settle();
		assertTrue(table.getData(0).isEmpty());
		assertTrue(shown(editor).isEmpty());
	}

	@Test
	public void checkboxStoresTheSelectedFlagAndTheRowShowsItAgain() throws Exception {
		table.insertData("Flagged", 1, 1);
		// The box starts checked because the row was inserted as selected.
		CheckBox box = (CheckBox) openEditor(1).getListView().getChildAt(0).findViewById(R.id.chkBox);
		assertTrue(box.isChecked());

		// The click writes the flag straight to the table; a freshly opened editor then proves the
		// row is drawn from the stored flag.
		box.performClick();
		assertFalse(table.getData(1).get(0).isSelected());
		View reloaded = openEditor(1).getListView().getChildAt(0);
		assertFalse(((CheckBox) reloaded.findViewById(R.id.chkBox)).isChecked());
	}

	@Test
	public void backClosesTheScreen() throws Exception {
		ListActivity editor = openEditor(1);
		editor.findViewById(R.id.backBtn).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void anEntrySavedHereIsDrawnOnceSettingsTurnsCustomQuestionsOn() throws Exception {
		openEditor(1).findViewById(R.id.createBtn).performClick();
		save("Who is your hero?");
		TestSupport.settle();

		Activity settings = TestSupport.open(SettingsActivity.class, new Intent());
		// Custom is turned on before built-in is turned off, because the last source that is on
		// cannot be turned off; the one stored truth is then the only truth the game can draw.
		settings.findViewById(R.id.customCheckBox).performClick();
		settings.findViewById(R.id.existingCheckBox).performClick();

		Activity game = TestSupport.open(QuickGameActivity.class, new Intent());
		TestSupport.tap(game.findViewById(R.id.truthImg));
		assertEquals("Who is your hero?", TestSupport.text(game.findViewById(R.id.truthDareText)));
	}
}
