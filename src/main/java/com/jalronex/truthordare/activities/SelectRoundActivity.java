/*
 * Lets the user choose how many rounds a full game will last and then start it. The count comes
 * from the "roundCount" preference (default 3), changes with the arrow buttons, and is written
 * back after every change, so it survives leaving the screen. Starting a game resets the
 * completed-round preference and all player scores, then opens FullGameActivity at player index 0.
 */
package com.jalronex.truthordare.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalronex.truthordare.PlayerManager;
import com.jalronex.truthordare.R;

public class SelectRoundActivity extends Activity implements View.OnClickListener {
	
	private ImageView mainMenuImg;
	private ImageView settingsImg;
	private ImageView leftArrowImg;
	private ImageView rightArrowImg;
	private ImageView startGameImg;
	private TextView roundText;
	private SharedPreferences prefs;
	private RelativeLayout adBannerRelative;
	//admob
	private AdView adView;
	private AdRequest adRequest;

	
	private void initialize() {
		
		adBannerRelative = (RelativeLayout) findViewById(R.id.adBanner);
		// The banner container starts hidden, and this class never shows it.
		adBannerRelative.setVisibility(View.GONE);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		mainMenuImg = (ImageView) findViewById(R.id.mainMenuImg);
		settingsImg = (ImageView) findViewById(R.id.settingsImg);
		leftArrowImg = (ImageView) findViewById(R.id.leftArrowImg);
		rightArrowImg = (ImageView) findViewById(R.id.rightArrowImg);
		startGameImg = (ImageView) findViewById(R.id.startGameImg);
		roundText = (TextView) findViewById(R.id.roundText);
		// Shows the saved count, or 3 on a first visit.
		round = prefs.getInt("roundCount", 3);
		roundText.setText(round+"");
		mainMenuImg.setOnClickListener(this);
		settingsImg.setOnClickListener(this);
		leftArrowImg.setOnClickListener(this);
		rightArrowImg.setOnClickListener(this);
		startGameImg.setOnClickListener(this);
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

		stopSound();
		_mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
		_mediaPlayer.start(); // no need to call prepare(); create() does
		// that for you
	}
	
	/**
	 * shows admob advertisement
	 */
	private void showAdmobAdvertisement(){
		adRequest = new AdRequest.Builder().build();
        loadAd();
	}
	
	/**
	 * loads ad.
	 */
	private void loadAd(){
		adView = new AdView(this);
        adBannerRelative = (RelativeLayout)findViewById(R.id.adBanner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admobpublisherID));
        adBannerRelative.removeAllViews();
    	adBannerRelative.addView(adView);
		adView.loadAd(adRequest);
	}
	
	/**
	 * Current round count; the left arrow keeps it at 1 or above, and there is no upper limit.
	 */
	int round = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_round);
		initialize();
	}

	@Override
	public void onClick(View v) {
		if (v == leftArrowImg) {
			// A count of 1 cannot go lower: from 2 a tap gives 1, and further taps change nothing.
			if(round!=1){
				round--;
				// commit() writes synchronously, so the new count is stored before the next click
				// is handled.
				prefs.edit().putInt("roundCount", round).commit();
				roundText.setText(round + "");
			}
		} else if (v == rightArrowImg) {
			round++;
			prefs.edit().putInt("roundCount", round).commit();
			roundText.setText(round + "");
		} else if (v == startGameImg) {
			playClickSound();
			//reset round completed
			prefs.edit().putInt("roundCompleted",0).commit();
			// Scores from any earlier game are cleared along with the round progress, so the new
			// game starts fresh.
			PlayerManager.getInstance().resetScores();
			
			Intent i = new Intent(this, FullGameActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// The game begins with the first player.
			i.putExtra("playerIndex", 0);
			startActivity(i);
		} else if (v == mainMenuImg) {
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		} else if (v == settingsImg) {
			Intent i = new Intent(this, SettingsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}

	}

}
