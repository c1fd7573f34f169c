/*
 * Shows the start menu: onCreate sets the main layout, then initialize reads the default
 * preferences, fills the banner container with an ad and wires the four image buttons to onClick.
 * onClick starts the quick game, the player list or settings, and plays a click sound for the two
 * game choices. The sound player is held in one field until the next click or onDestroy releases
 * it. Back sends the whole task to the background instead of finishing this screen.
 */
package com.jalronex.truthordare.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalronex.truthordare.R;

public class MainActivity extends Activity implements View.OnClickListener {
	private ImageView quickGameImg;
	private ImageView fullGameImg;
	private ImageView mainMenuImg;
	private ImageView settingsImg;
	
	private SharedPreferences prefs;
	private InterstitialAd interstitial;
	
	private AdView adView;
	private AdRequest adRequest;
	private RelativeLayout adBannerRelative;
	
	private void initialize(){          
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());	
		
    	// Runs before the buttons are looked up; it needs the adBanner container, so
    	// setContentView in onCreate must already have run.
    	showAdmobAdvertisement();
		
		quickGameImg = (ImageView) findViewById(R.id.quickGameImg);
		fullGameImg = (ImageView) findViewById(R.id.fullGameImg);
		mainMenuImg = (ImageView) findViewById(R.id.mainMenuImg);
		settingsImg = (ImageView) findViewById(R.id.settingsImg);
		
		quickGameImg.setOnClickListener(this);
		fullGameImg.setOnClickListener(this);
		mainMenuImg.setOnClickListener(this);
		settingsImg.setOnClickListener(this);
	}
	
	public void onPause() {
		super.onPause();
    }

	// Released here, not in onPause, so a click that leaves the screen still plays out.
	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}

    /**
     * At most one player is held at a time, because each click releases the previous one before
     * making a new one.
     */
    private MediaPlayer _mediaPlayer = null;

    private void stopSound()
    {
        if (_mediaPlayer != null)
        {
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    private void playClickSound()
    {
        stopSound();
        //*** Play a sound when clicking a button
        _mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
        _mediaPlayer.start();
    }

    private void showAdmobAdvertisement() {
		//*** Container that holds the banner ad.
    	adBannerRelative = (RelativeLayout)findViewById(R.id.adBanner);

		//*** Create an ad request without any parameters.
		adRequest = new AdRequest.Builder().build();
		
		loadAd();
	}
    
	private void loadAd() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobpublisherID));
		
		// Clearing first keeps a single banner in the container if the ad is loaded again.
		adBannerRelative.removeAllViews();
		
		adBannerRelative.addView(adView);
		adView.loadAd(adRequest);
	}

	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		initialize();
	}
	
	public void onClick(View view){
		if (view == quickGameImg){
			playClickSound();
			Intent intent = new Intent(this, QuickGameActivity.class);
			// Each choice from this menu uses the same flags, so the next screen opens without a
			// transition.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}else if (view == fullGameImg){
			playClickSound();
        	Intent intent = new Intent(this, PlayerListActivity.class);
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}else if (view == mainMenuImg){
		}else if (view == settingsImg){
			Intent intent = new Intent(this, SettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}
	}
	
	public void showMoreApps() {
		 // Any failure to start the viewer, such as no app handling the link, is swallowed so the
		 // menu stays open.
		 try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://SellerDetail/exampleseller"));
			startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent msg){
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// The key is still passed to super afterwards.
			this.moveTaskToBack(true);
		}
		return super.onKeyDown(keyCode, msg);
	}
}
