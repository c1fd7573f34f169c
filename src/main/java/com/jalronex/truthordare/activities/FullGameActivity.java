/*
 * Plays one turn of truth or dare for the player at the intent's playerIndex, then starts a new
 * instance for the next player. Pressing the truth or dare image draws a random card and sets
 * selectedOption to its points. Completed adds those points to the shared Player; Failed adds
 * none, and both reset selectedOption and call nextPlayer. After the last player the scores screen
 * opens and a round count in preferences goes up. Card lists are rebuilt on each resume from
 * built-in and custom entries according to the settings.
 */
package com.jalronex.truthordare.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalronex.truthordare.DBHelper;
import com.jalronex.truthordare.Data;
import com.jalronex.truthordare.HelpUtil;
import com.jalronex.truthordare.Player;
import com.jalronex.truthordare.PlayerManager;
import com.jalronex.truthordare.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FullGameActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	private TextView truthDareText, playerNameText, playerScoreText,
			chooseFateText;
	private ImageView truthImg, dareImg, completedImg, failedImg, settingsImg,
			mainMenuImg;
	private RelativeLayout truthDareRelative;
	private Player player;
	/**
	 * selectedOption is 0 while no card is shown; otherwise it holds the drawn card's points, 1
	 * for a truth and 2 for a dare.
	 */
	private int playerIndex, selectedOption;
	private SharedPreferences prefs;
	private MediaPlayer _mediaPlayer = null;
	private List<String> truths = null;
	private List<String> dares = null;
	private DBHelper dbHelper = null;
	/**
	 * Static, so the draw count carries across the separate instances started for each turn.
	 */
	private static int counter = 0;
	/**
	 * Set once a custom entry of that kind is loaded; loadTruthAndDares uses them to decide
	 * whether to fall back to the built-in lists.
	 */
	private boolean isCustomTruths = false;
	private boolean isCustomDares = false;

	// ===== BANNER ADVERTISEMENTS ======
	private RelativeLayout adBannerRelative;
	private AdView adView;
	private AdRequest adRequest;
	// ===== INTERTIALS ======
	private InterstitialAd interstitial;
	
	private void initialize() {
		adBannerRelative = (RelativeLayout) findViewById(R.id.adBanner);
		adBannerRelative.setVisibility(View.GONE);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		dbHelper = new DBHelper(this);

		// The launching intent must carry extras; playerIndex falls back to 0 if they lack that
		// key.
		playerIndex = this.getIntent().getExtras().getInt("playerIndex");
		// The Player comes from the shared PlayerManager list, so score changes made here are seen
		// by later turns that read the same list.
		player = PlayerManager.getInstance().getPlayers()
				.get(playerIndex);

		mainMenuImg = (ImageView) findViewById(R.id.mainMenuImg);
		settingsImg = (ImageView) findViewById(R.id.settingsImg);
		truthImg = (ImageView) findViewById(R.id.truthImg);
		dareImg = (ImageView) findViewById(R.id.dareImg);

		completedImg = (ImageView) findViewById(R.id.completedImg);
		failedImg = (ImageView) findViewById(R.id.failedImg);

		truthDareRelative = (RelativeLayout) findViewById(R.id.truthDareRelative);

		truthDareText = (TextView) findViewById(R.id.truthDareText);
		playerNameText = (TextView) findViewById(R.id.playerNameText);
		playerScoreText = (TextView) findViewById(R.id.playerScoreText);
		chooseFateText = (TextView) findViewById(R.id.chooseFateText);

		playerNameText.setText(player.getName());
		playerScoreText.setText(player.getScore() + "");
		chooseFateText.setText(player.getName() + ", Choose Your Fate!");

		mainMenuImg.setOnClickListener(this);
		settingsImg.setOnClickListener(this);
		truthImg.setOnClickListener(this);
		dareImg.setOnClickListener(this);

		// Choosing truth or dare happens in onTouch; clicks on these two images reach onClick,
		// which does nothing for them.
		truthImg.setOnTouchListener(this);
		dareImg.setOnTouchListener(this);

		completedImg.setOnClickListener(this);
		failedImg.setOnClickListener(this);
	}

	/**
	 * Rebuilt from scratch on each resume so settings changed on the settings screen take effect
	 * when this turn returns.
	 */
	private void loadTruthAndDares() {
		if (truths != null)
			truths.removeAll(truths);

		if (dares != null)
			dares.removeAll(dares);

		truths = new ArrayList<String>();
		dares = new ArrayList<String>();

		// USE_EXISTING defaults to true and adds the built-in lists; USE_CUSTOM defaults to false.
		if (prefs.getBoolean("USE_EXISTING", true)) {
			truths.addAll(HelpUtil.getTruths());
			dares.addAll(HelpUtil.getDares());
		}

		if (prefs.getBoolean("USE_CUSTOM", false)) {
			// get custom truths and dares
			try {
				// Type 1 rows are truths and type 0 rows are dares. Any database exception ends
				// custom loading silently and keeps what was already added.
				if (dbHelper.getData(1) != null) {
					for (Data data : dbHelper.getData(1)) {
						truths.add(data.getText());
						isCustomTruths = true;
					}
				}

				if (dbHelper.getData(0) != null) {
					for (Data data : dbHelper.getData(0)) {
						dares.add(data.getText());
						isCustomDares = true;
					}
				}
			} catch (Exception e) {
			}

			// When a kind has no custom entries and the built-ins were skipped above, the
			// built-ins are added for that kind. With USE_EXISTING off, three custom truths and no
			// custom dares give three truths and all built-in dares.
			if (!isCustomDares && !prefs.getBoolean("USE_EXISTING", true))
				dares.addAll(HelpUtil.getDares());

			if (!isCustomTruths && !prefs.getBoolean("USE_EXISTING", true))
				truths.addAll(HelpUtil.getTruths());
		}
	}

	/**
	 * Counts the draw for the interstitial check; dares must not be empty, since nextInt(0) throws
	 * IllegalArgumentException, and getRandomTruth has the same rule for truths.
	 */
	private String getRandomDare() {
		counter++;

		Random r = new Random();
		return dares.get(r.nextInt(dares.size()));
	}

	private String getRandomTruth() {
		counter++;

		Random r = new Random();
		return truths.get(r.nextInt(truths.size()));
	}

	private void nextPlayer() {
		// Indexes run from 0 to size-1. With 3 players, index 2 becomes 3, which equals the size,
		// so the round is over and the scores open.
		playerIndex++;

		if (playerIndex == PlayerManager.getInstance().getPlayers()
				.size()) {
			int roundCompleted = prefs.getInt("roundCompleted", 0);
			roundCompleted++;
			// commit writes synchronously, so the new count is stored before the scores screen
			// starts.
			prefs.edit().putInt("roundCompleted", roundCompleted).commit();

			Intent i = new Intent(this, PlayerScoresActivity.class);
			// NO_HISTORY drops each turn from the back stack once the next screen opens, so Back
			// does not return to an old turn.
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		} else {
			// Only playerIndex is passed to the next instance; scores travel through the shared
			// Player objects.
			Intent i = new Intent(this, FullGameActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.putExtra("playerIndex", playerIndex);
			startActivity(i);
		}
	}

	private void showExitGameDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.alert_dialog_exit_game);

		ImageView yesImg = (ImageView) dialog.findViewById(R.id.yesImg), noImg = (ImageView) dialog
				.findViewById(R.id.noImg);

		noImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Yes opens the main menu and then requests an interstitial, which shows itself once it
		// loads.
		yesImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				startActivity(i);

				// ==== ADDITIONAL SETTINGS====
				loadInterstitialAd();
			}
		});

		dialog.show();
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

	private void stopSound() {
		if (_mediaPlayer != null) {
			_mediaPlayer.release();
			_mediaPlayer = null;
		}
	}

	private void playClickSound() {
		// counter is shared by every turn's instance and reaches 12 after twelve draws. The check
		// runs on the next click sound, which shows an interstitial and restarts the count.
		if (counter == 12) {
			loadInterstitialAd();
			counter = 0;
		}
		
		// The previous sound is released before a new MediaPlayer is created, so at most one is
		// held at a time.
		stopSound();
		_mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.click);
		_mediaPlayer.start();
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
		adBannerRelative = (RelativeLayout) findViewById(R.id.adBanner);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobpublisherID));
		adBannerRelative.removeAllViews();
		adBannerRelative.addView(adView);

		adView.loadAd(adRequest);
	}

	// ======= LIFECYCLE ======
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.full_game);

		initialize();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading here rather than in onCreate picks up settings changed while this turn was
		// paused.
		loadTruthAndDares();
	}

	@Override
	public void onClick(View v) {
		// CYCLE
		if (v == completedImg) {
			// Completed adds the card's points: a player on 3 who completes a dare moves to 5.
			playClickSound();
			truthDareRelative.setVisibility(View.GONE);
			player.setScore((player.getScore() + selectedOption));
			selectedOption = 0;

			nextPlayer();
		} else if (v == failedImg) {
			// Failed only clears the choice, so the score is unchanged.
			playClickSound();
			truthDareRelative.setVisibility(View.GONE);
			selectedOption = 0;

			nextPlayer();
		}
		// UTIL
		else if (v == mainMenuImg) {
			showExitGameDialog();
		} else if (v == settingsImg && selectedOption == 0) {
			Intent i = new Intent(FullGameActivity.this,
					SettingsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While a card is shown Back is swallowed, so the turn can end only through Completed
			// or Failed.
			if (selectedOption != 0)
				return true;

			showExitGameDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches act only while no card is shown. DOWN plays the click and shows the pressed
		// image; UP restores it, draws a card and blocks further choices by setting
		// selectedOption.
		if (v == truthImg) {
			if (selectedOption == 0)
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					playClickSound();
					truthImg
							.setImageResource(R.drawable.truth1pt_pressed);
					break;

				case MotionEvent.ACTION_UP:
					truthImg.setImageResource(R.drawable.truth1pt);
					truthDareText.setText(getRandomTruth());
					truthDareRelative
							.setBackgroundResource(R.drawable.truth_box);
					truthDareRelative.setVisibility(View.VISIBLE);

					selectedOption = 1;
				}
		} else if (v == dareImg && selectedOption == 0) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				playClickSound();
				dareImg.setImageResource(R.drawable.dare2pt_pressed);
				break;

			case MotionEvent.ACTION_UP:
				dareImg.setImageResource(R.drawable.dare2pt);
				truthDareText.setText(getRandomDare());
				truthDareRelative.setBackgroundResource(R.drawable.dare_box);
				truthDareRelative.setVisibility(View.VISIBLE);

				selectedOption = 2;
			}
		}
		// Returning false leaves the event unconsumed, so the views' normal click handling still
		// runs.
		return false;
	}
	
	/** Called when loading an interstitial ad. */
	public void loadInterstitialAd() {
		// Create ad instance
		interstitial = new InterstitialAd(this);
		// The listener set below shows the ad as soon as it loads; a failed load is ignored and
		// the game carries on.
		interstitial.setAdUnitId(getString(R.string.admobpublisherID_Inters));
		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading ad
		interstitial.loadAd(adRequest);
		// Interstitial ad listener
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				showFullScreenAd();
			}

			public void onAdFailedToLoad(int errorcode) {
				// Do nothing
			}
		});
	}

	/**
	 * Shows the ad only once it reports loaded; a call before then does nothing.
	 */
	private void showFullScreenAd() {
		if (interstitial.isLoaded())
			interstitial.show();
	}
}
