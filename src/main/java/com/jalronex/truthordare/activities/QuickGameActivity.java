/*
 * Runs a quick truth-or-dare game with no players or scores. On each resume it rebuilds the truth
 * and dare pools from the built-in lists and, when preferences enable them, custom entries from
 * the database. Pressing the truth or dare button picks a random entry and shows it in a box, and
 * the close button hides the box again. The isOpen flag links these steps, so the buttons ignore
 * new picks until the box is closed. A draw counter shared by both pick methods requests a
 * full-screen ad on the close that follows every eighth draw.
 */
package com.jalronex.truthordare.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalronex.truthordare.DBHelper;
import com.jalronex.truthordare.Data;
import com.jalronex.truthordare.HelpUtil;
import com.jalronex.truthordare.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuickGameActivity extends Activity implements View.OnClickListener,
	View.OnTouchListener {

	private ImageView mainMenuImg;
	private ImageView settingsImg;
	private ImageView truthImg;
	private ImageView dareImg;
	private ImageView closeImg;
	private RelativeLayout truthDareRelative;
	private TextView truthDareText;
	/**
	 * True while the truth/dare box is visible; onTouch ignores both buttons while it is set, and
	 * the close button clears it.
	 */
	private boolean isOpen;
	private List<String> truths = null;
	private List<String> dares = null;
	private DBHelper dbHelper = null;
	/**
	 * Draws since the last interstitial request; both pick methods increment it and onClick resets
	 * it to 0 when it reaches 8.
	 */
	private int counter = 0;
	private SharedPreferences prefs;
	private RelativeLayout adBannerRelative;
	// admob
	private AdView adView;
	private AdRequest adRequest;

	private void initialize() {

		adBannerRelative = (RelativeLayout) findViewById(R.id.adBanner);
		// The banner container starts hidden, and nothing in this class makes it visible again.
		adBannerRelative.setVisibility(View.GONE);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		dbHelper = new DBHelper(this);
		mainMenuImg = (ImageView) findViewById(R.id.mainMenuImg);
		settingsImg = (ImageView) findViewById(R.id.settingsImg);
		truthImg = (ImageView) findViewById(R.id.truthImg);
		dareImg = (ImageView) findViewById(R.id.dareImg);
		closeImg = (ImageView) findViewById(R.id.closeImg);
		truthDareRelative = (RelativeLayout) findViewById(R.id.truthDareRelative);
		truthDareText = (TextView) findViewById(R.id.truthDareText);

		mainMenuImg.setOnClickListener(this);
		settingsImg.setOnClickListener(this);
		truthImg.setOnClickListener(this);
		dareImg.setOnClickListener(this);
		// Truth and dare use touch rather than click handling, so the pressed image appears on
		// ACTION_DOWN and the pick happens on ACTION_UP.
		truthImg.setOnTouchListener(this);
		dareImg.setOnTouchListener(this);
		closeImg.setOnClickListener(this);

	}

	/**
	 * Loads the truth and dares questions.
	 */
	private void loadTruthAndDares() {
		// The old lists are emptied and replaced with new ones, so each resume starts from scratch
		// and picks up source changes made in the settings screen.
		if (truths != null) {
			truths.removeAll(truths);
		}
		if (dares != null) {
			dares.removeAll(dares);
		}
		truths = new ArrayList<String>();
		dares = new ArrayList<String>();

		// Built-in entries are included unless the user turned them off; the default is on.
		if (prefs.getBoolean("USE_EXISTING", true)) {
			truths.addAll(HelpUtil.getTruths());
			dares.addAll(HelpUtil.getDares());
		}

		boolean useCustom = prefs.getBoolean("USE_CUSTOM", false);
		// Database key 1 holds custom truths and key 0 holds custom dares, the same values
		// settings sends as "val" to CreateCustomActivity. Any exception is swallowed, and entries
		// added before it stay in the lists.
		try {
			if (useCustom) {
				if (dbHelper.getData(1) != null) {
					for (Data data : dbHelper.getData(1)) {
						truths.add(data.getText());
					}
				}

				if (dbHelper.getData(0) != null) {
					for (Data data : dbHelper.getData(0)) {
						dares.add(data.getText());
					}
				}
			}
		} catch (Exception e) {
		}

		// If the enabled sources gave nothing, for example custom only with an empty table, the
		// built-in list is used so a pick has entries to choose from.
		if (truths.isEmpty())
			truths.addAll(HelpUtil.getTruths());

		if (dares.isEmpty())
			dares.addAll(HelpUtil.getDares());
	}

	private String getRandomDare() {
		// Counts toward the interstitial threshold that onClick checks on close.
		counter++;
		Random random = new Random();
		// loadTruthAndDares never leaves the list empty, so nextInt gets a positive bound.
		return dares.get(random.nextInt(dares.size()));
	}

	private String getRandomTruth() {
		counter++;
		Random random = new Random();
		// Never empty, as in getRandomDare.
		return truths.get(random.nextInt(truths.size()));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// Released here, not in onPause, so a click that leaves the screen still plays out.
	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}

	// Sound work from here:
	private MediaPlayer _mediaPlayer = null;

	private void stopSound() {
		if (_mediaPlayer != null) {
			_mediaPlayer.release();
			_mediaPlayer = null;
		}
	}

	private void playClickSound() {

		// The previous player is released first, so rapid taps do not pile up MediaPlayer
		// instances.
		stopSound();
		_mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
		_mediaPlayer.start(); // no need to call prepare(); create() does that
								// for you
	}

	/**
	 * Shows the admob advertisment
	 */
	private void showAdmobAdvertisement() {
		adRequest = new AdRequest.Builder().build();
		loadAd();
	}

	/**
	 * Loads the admob advertisement.
	 */
	private void loadAd() {
		adView = new AdView(this);
		adBannerRelative = (RelativeLayout) findViewById(R.id.adBanner);
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobpublisherID));
		adBannerRelative.removeAllViews();
		adBannerRelative.addView(adView);
		adView.loadAd(adRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_game);
		initialize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadTruthAndDares();
	}

	@Override
	public void onClick(View v) {
		if (v == closeImg) {
			// Only an exact match triggers the ad. Draws and closes alternate because isOpen
			// blocks a new pick, so after the eighth draw the next close sees 8, resets the
			// counter and requests the ad.
			if (counter == 8) {
				counter = 0;
				loadInterstitialAd();
			}

			playClickSound();
			truthDareRelative.setVisibility(View.GONE);
			isOpen = false;
		} else if (v == mainMenuImg) {
			// Main menu and settings open on top of this activity without finishing it; on return,
			// onResume reloads the pools with any changed settings.
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		} else if (v == settingsImg) {
			Intent i = new Intent(this, SettingsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == truthImg) {
			// While the box is open, touches leave the button images and the shown text unchanged.
			if (!isOpen) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					playClickSound();
					truthImg.setImageResource(R.drawable.truth_button_pressed);
					break;
				case MotionEvent.ACTION_UP:
					truthImg.setImageResource(R.drawable.truth_button);
					truthDareText.setText(getRandomTruth());
					truthDareRelative.setBackgroundResource(R.drawable.truth_box);
					truthDareRelative.setVisibility(View.VISIBLE);
					isOpen = true;
					break;
				}
			}
		} else if (v == dareImg) {
			if (!isOpen) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					playClickSound();
					dareImg.setImageResource(R.drawable.dare_button_pressed);
					break;
				case MotionEvent.ACTION_UP:
					dareImg.setImageResource(R.drawable.dare_button);
					truthDareText.setText(getRandomDare());
					truthDareRelative.setBackgroundResource(R.drawable.dare_box);
					truthDareRelative.setVisibility(View.VISIBLE);
					isOpen = true;
					break;
				}
			}
		}
		// Returning false leaves the event unconsumed, so the view still does its own touch
		// handling.
		return false;
	}

	// full screen ad
	private InterstitialAd interstitial;

	public void loadInterstitialAd() {
		// Each call creates a new InterstitialAd, which replaces the field's previous one.
		interstitial = new InterstitialAd(QuickGameActivity.this);
		interstitial.setAdUnitId(getString(R.string.admobpublisherID_Inters));

		final AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// The ad is shown as soon as it finishes loading; a failed load is ignored and play
		// continues.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showFullScreenAd();
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
			}
		});

	}

	private void showFullScreenAd() {
		// Guards show() so it runs only on an ad that has actually loaded.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
