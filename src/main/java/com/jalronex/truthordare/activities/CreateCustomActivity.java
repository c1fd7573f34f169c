/*
 * Lists the custom entries of one kind and lets the user add, edit, delete and tick them. The kind
 * comes from the intent's "val" extra and is 0 when absent. Each load runs viewElements on a new
 * thread. It reads the database into data and m_elements, then posts returnRes to copy them into
 * the adapter on the UI thread. Inserts, edits and deletes write to the database and then call
 * updateList to reload. The options and edit dialogs index data by list position, which matches
 * the adapter because returnRes copies entries in database order.
 */
package com.jalronex.truthordare.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalronex.truthordare.DBHelper;
import com.jalronex.truthordare.Data;
import com.jalronex.truthordare.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CreateCustomActivity extends ListActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {

	private DBHelper dbHelper = null;
	/**
	 * Entry picked for deletion in the options menu; the confirmation dialog's OK handler reads it
	 * at click time and deletes by its id.
	 */
	private Data deletedData = null;
	/**
	 * Kind of entry shown and inserted; handleListEdit and insertValue title 1 as truths and any
	 * other value as dares.
	 */
	private int dataType = 0;
	private Button createBtn, backBtn = null;
	/**
	 * Latest list read from the database; the options and edit dialogs index it by the clicked
	 * row's position.
	 */
	private List<Data> data;

	// ===== DATA LIST VARIABLES =====//
	private ArrayList<Data> m_elements;
	/**
	 * Wraps the ArrayList first assigned to m_elements. Once getData reassigns m_elements, the
	 * adapter keeps its own list and returnRes refills it from the new one.
	 */
	private DataAdapter m_adapter;
	private Runnable viewElements;

	// ALERT DIALOG
	private AlertDialog confirmationDialog, error_alertDialog, editDialog;
	private ProgressDialog dataloading_ProgressDialog;

	// ===== BANNER ADVERTISEMENTS ======
	private RelativeLayout adBannerRelative;

	private AdView adView;
	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_own);

		// Without extras dataType stays 0, which this screen titles as dares.
		if (this.getIntent().getExtras() != null)
			dataType = this.getIntent().getExtras().getInt("val");

		dbHelper = new DBHelper(this);

		initializeElements();
	}

	private void initializeElements() {
		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		adBannerRelative = (RelativeLayout) findViewById(R.id.addbanner);

		m_elements = new ArrayList<Data>();
		m_adapter = new DataAdapter(this, R.layout.listrow, m_elements);
		setListAdapter(m_adapter);

		getListView().setFocusable(true);
		getListView().setOnItemClickListener(this);
		getListView().setOnItemLongClickListener(this);
		getListView().setClickable(true);
		createBtn = (Button) findViewById(R.id.createBtn);
		createBtn.setOnClickListener(this);

		// Built once and reused for every delete, so openDeleteDialog must set deletedData before
		// showing it.
		confirmationDialog = new AlertDialog.Builder(this).create();
		confirmationDialog.setTitle("Confirmation");
		confirmationDialog.setMessage("Are you sure you want to delete it?");
		confirmationDialog.setButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dbHelper.deleteData(deletedData.getId());
						updateList();
					}
				});
		confirmationDialog.setButton2("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						confirmationDialog.dismiss();
					}
				});

		error_alertDialog = new AlertDialog.Builder(this).create();
		error_alertDialog.setTitle("Error");
		error_alertDialog.setMessage("Some Error Has Occured While Retrieving Data.");
		error_alertDialog.setButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OK finishes the activity, so a failed load returns to the previous
						// screen instead of leaving an empty list.
						finish();
					}
				});
		// Runs off the UI thread. It reads the database and posts returnRes to update the adapter, or
		// shows the error dialog if loading threw. The progress dialog is dismissed either way.
		viewElements = new Runnable() {
			public void run() {
				try {

					getElements();

				} catch (Exception e) {
					// The exception's own message replaces the default text; it is set here, off
					// the UI thread, before show is posted.
					error_alertDialog.setMessage(e.getMessage());
					runOnUiThread(new Runnable() {
						public void run() {
							error_alertDialog.show();
						}
					});
				}

				dataloading_ProgressDialog.dismiss();
			}
		};

		// Only this first load shows the progress dialog; later reloads from updateList run the
		// same runnable without showing it.
		dataloading_ProgressDialog = new ProgressDialog(this);
		Thread thread = new Thread(null, viewElements, "MagentoBackground");
		thread.start();
		dataloading_ProgressDialog.setMessage("Retrieving Data ...");
		dataloading_ProgressDialog.show();

	}

	private void getElements() throws Exception {
		getData();
	}

	private void getData() throws ParseException {
		data = dbHelper.getData(dataType);

		// The cast needs DBHelper.getData to return an ArrayList; any other List throws
		// ClassCastException, which viewElements catches and reports through the error dialog.
		m_elements = (ArrayList<Data>) data;

		// Adapter changes must happen on the UI thread, so the copy is posted rather than done on
		// this worker thread.
		runOnUiThread(returnRes);
	}

	private Runnable returnRes = new Runnable() {
		public void run() {
			// Clearing first drops stale rows. Deleting the last entry leaves m_elements empty, so
			// the loop is skipped and the list goes blank.
			m_adapter.clear();
			if (m_elements != null && m_elements.size() > 0) {
				m_adapter.notifyDataSetChanged();
				// Entries are added in database order, keeping each adapter position equal to the
				// same index in data.
				for (int i = 0; i < m_elements.size(); i++)
					m_adapter.add(m_elements.get(i));
			} else {
				dataloading_ProgressDialog.dismiss();
			}
			dataloading_ProgressDialog.dismiss();
			m_adapter.notifyDataSetChanged();
		}
	};

	public boolean onItemLongClick(AdapterView<?> adapter, View v, int position,
			long id) {

		Log.i("onlonglclick", "onlonglclick");
		// Any exception while building the options menu is swallowed. Returning true consumes the
		// long press so no item click follows it.
		try {
			showOptionsDialog(position);
		} catch (Exception e) {
		}

		return true;
	}

	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {

		Log.i("onitemlclick", "onitemlclick");
	}

	// update adapter
	private void updateList() {
		// Each reload starts a fresh thread running viewElements; the list changes only once
		// returnRes runs on the UI thread.
		Thread thread = new Thread(null, viewElements, "MagentoBackground");
		thread.start();
	}

	/**
	 * Rows show an entry's text and a checkbox whose tag holds the entry id. Ticking it writes the
	 * selected flag to the database without reloading the list.
	 */
	private class DataAdapter extends ArrayAdapter<Data> implements View.OnClickListener {

		private ArrayList<Data> items;

		public DataAdapter(Context context, int textViewResourceId,
				ArrayList<Data> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Recycled rows are reused as they are, so text and checked state are set again on
			// every bind and a reused row does not keep another entry's tick.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.listrow, null);
			}
			Data data = items.get(position);

			String text = data.getText();

			if (data != null) {
				TextView textVal = (TextView) v.findViewById(R.id.text);

				CheckBox statusCheckbox = (CheckBox) v.findViewById(R.id.chkBox);
				statusCheckbox.setOnClickListener(this);
				// The tag carries the id to onClick, since the click handler gets only the
				// checkbox and not its row position.
				statusCheckbox.setTag(data.getId());

				textVal.setText(text);

				if(data.isSelected())
					statusCheckbox.setChecked(true);
				else
					statusCheckbox.setChecked(false);
			}

			return v;
		}

		@Override
		public void onClick(View view) {
			// The clicked checkbox's parent is its row; the checkbox is looked up there again to
			// read its tag and checked state.
			View actionContainer = (View) view.getParent();
			CheckBox statusCheckbox = (CheckBox) actionContainer.findViewById(R.id.chkBox);
			// The tag is the id set in getView; concatenating it with an empty string gives
			// parseInt the text it needs.
			int id = Integer.parseInt("" + statusCheckbox.getTag());
			// The entry is reread by id and only its selected flag is changed before updateData
			// writes it back.
			Data data = dbHelper.getDataByID(id);

			if(statusCheckbox.isChecked())
				data.setSelected(true);
			else
				data.setSelected(false);

			dbHelper.updateData(data);
			// The row's cached entry takes the new flag too, so a redrawn row shows it.
			for (Data item : items)
				if (item.getId() == id)
					item.setSelected(data.isSelected());
		}
	}

	// ===== EDIT AND DELETE DIALOG ======
	private void handleListEdit(final int position) {
		// Prefills a dialog with the text of data at position. Save passes the trimmed text to
		// editValue, while blank or whitespace-only input leaves the dialog open.
		String title;

		// type 1 holds truths, anything else dares
		if (dataType == 1)
			title = "Edit Custom Truth.";
		else
			title = "Edit Custom Dare.";

		LayoutInflater factory = LayoutInflater.from(this);
		final View textViewEntry = factory.inflate(
				R.layout.alert_dialog_text_entry, null);
		final TextView view = (TextView) textViewEntry
				.findViewById(R.id.label_edit);

		Button saveBtn = (Button) textViewEntry.findViewById(R.id.saveBtn), cancelBtn = (Button) textViewEntry
				.findViewById(R.id.cancelBtn);
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!view.getText().toString().trim().equals("")) {
					editValue(position, view.getText().toString().trim());
					// The listeners read the editDialog field when clicked; by then it holds the
					// dialog built below, since this method and insertValue both assign it just
					// before showing.
					editDialog.cancel();
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editDialog.cancel();
			}
		});

		view.setText(data.get(position).getText());

		editDialog = new AlertDialog.Builder(this).setTitle(title)
				.setView(textViewEntry)
				.create();
		editDialog.show();
	}

	/**
	 * Uses the same dialog layout as handleListEdit, but Save inserts a new entry and reloads;
	 * blank input is ignored.
	 */
	private void insertValue() {
		String title;

		if (dataType == 1)
			title = "Enter Custom Truth.";
		else
			title = "Enter Custom Dare.";

		LayoutInflater factory = LayoutInflater.from(this);
		final View textViewEntry = factory.inflate(
				R.layout.alert_dialog_text_entry, null);
		final TextView view = (TextView) textViewEntry
				.findViewById(R.id.label_edit);

		Button saveBtn = (Button) textViewEntry.findViewById(R.id.saveBtn), cancelBtn = (Button) textViewEntry
				.findViewById(R.id.cancelBtn);
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!view.getText().toString().trim().equals("")) {
					// Stored under dataType so the new entry appears in this list on the reload
					// that follows.
					dbHelper.insertData(view.getText().toString().trim(), 1,
							dataType);
					updateList();
					editDialog.cancel();
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editDialog.cancel();
			}
		});

		editDialog = new AlertDialog.Builder(this).setTitle(title)
				.setView(textViewEntry)
				.create();
		editDialog.show();
	}

	/**
	 * Changes the cached entry in data and its database row, then reloads the list.
	 */
	private void editValue(int position, String text) {
		Data dataVal = data.get(position);
		dataVal.setText(text);

		dbHelper.updateData(dataVal);
		updateList();
	}

	private void openDeleteDialog(Data data) {
		deletedData = data;
		confirmationDialog.show();
	}

	@SuppressWarnings("deprecation")
	private void showOptionsDialog(final int position) {
		// The entry is captured now, so Delete acts on it even if data is reloaded while the menu
		// is open; Edit instead looks the position up again later.
		final Data dataVal = data.get(position);
		
		RelativeLayout editRelative, deleteRelative;

		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = li.inflate(R.layout.alarmmenu, null);
		final Dialog optionsDialog = new Dialog(this);
		optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		optionsDialog.setContentView(layout);

		editRelative = (RelativeLayout) layout
				.findViewById(R.id.editRelative_options);
		deleteRelative = (RelativeLayout) layout
				.findViewById(R.id.deleteRelative_options);

		editRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				optionsDialog.dismiss();
				handleListEdit(position);
			}
		});

		deleteRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				optionsDialog.dismiss();
				openDeleteDialog(dataVal);
			}
		});

		optionsDialog.show();
	}

	@Override
	public void onClick(View v) {
		// The two screen buttons are the only views registered with this listener; rows use the
		// item listeners and checkboxes use DataAdapter's onClick.
		if (v == createBtn) {
			insertValue();
		} else if (v == backBtn) {
			finish();
		}
	}

	private void showAdmobAdvertisement() {
		adRequest = new AdRequest.Builder().build();

		loadAd();
	}

	/**
	 * Builds a new smart banner on each call and replaces the container's children; adRequest must
	 * already be built, as showAdmobAdvertisement does.
	 */
	private void loadAd() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobpublisherID));

		adBannerRelative.removeAllViews();
		adBannerRelative.addView(adView);

		adView.loadAd(adRequest);
	}
}
