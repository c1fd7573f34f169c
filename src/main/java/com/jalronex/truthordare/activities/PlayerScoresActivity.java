/*
 * Shows the players' scores between rounds of a full game and, once the last round is done, the
 * winner or a draw. initialize loads the banner ad, reads roundCompleted and roundCount from the
 * default preferences and picks the heading. loadPlayerList then fills the list the same way as
 * the player list screen: a background thread builds "id,name,score" strings, and returnRes copies
 * them into the adapter on the UI thread. Whether the game is over (roundCompleted == round)
 * decides what the start button, the main menu button and Back do.
 */
package com.jalronex.truthordare.activities;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalronex.truthordare.Player;
import com.jalronex.truthordare.PlayerManager;
import com.jalronex.truthordare.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PlayerScoresActivity extends ListActivity implements View.OnClickListener {
	private ImageView startGameImg;
	private ImageView mainMenuImg;
	private ImageView settingsImg;
	private TextView theScoreText;
	private SharedPreferences prefs;
	
	/**
	 * Both are read only in initialize, so onClick and onKeyDown compare the values from when this
	 * screen was created.
	 */
	private int roundCompleted;
	private int round;
	
	private AdView adView;
	private AdRequest adRequest;
	private RelativeLayout adBannerRelative;
	
	private Runnable viewElements;
	private ArrayList<String> m_elements = null;
	private PlayersAdapter m_adapter = null;
	
	private void initialize() {
		showAdmobAdvertisement();
		
		theScoreText = (TextView) findViewById(R.id.theScoreText);
		startGameImg = (ImageView) findViewById(R.id.startGameImg);
		mainMenuImg = (ImageView) findViewById(R.id.mainMenuImg);
		settingsImg = (ImageView) findViewById(R.id.settingsImg);
		
		startGameImg.setOnClickListener(this);
		mainMenuImg.setOnClickListener(this);
		settingsImg.setOnClickListener(this);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		roundCompleted = prefs.getInt("roundCompleted", 0);
		// roundCount falls back to 3 and roundCompleted to 0 when unset; with those defaults the
		// heading reads "The Scores after Round 0".
		round = prefs.getInt("roundCount", 3);
		
		if (roundCompleted == round){
			// At game end the start button's image switches to new_game, matching what onClick
			// does then.
			startGameImg.setImageResource(R.drawable.new_game);
			
			// getWinner is called again for the name, so both calls must agree; a null result is
			// read as a draw.
			if (PlayerManager.getInstance().getWinner() == null){
				theScoreText.setText("It's a Draw!");
			}else{
				theScoreText.setText("The Winner is " + PlayerManager.getInstance().getWinner().getName() + "!");
			}
		}else{
			// For roundCount 3 with roundCompleted 2, this reads "The Scores after Round 2" and
			// the start button continues the game.
			theScoreText.setText("The Scores after Round " + roundCompleted);
		}
		
		loadPlayerList();
	}
	
	private void loadPlayerList()
    {
 		m_elements = new ArrayList<String>();
 		this.m_adapter = new PlayersAdapter(this, R.layout.player_scores_raw, m_elements);
        setListAdapter(this.m_adapter);
         
        // Any exception in the background load is swallowed, leaving the list empty.
        viewElements = new Runnable(){
       	public void run() {
       		try
       		{
       			getElements();
       		} catch (Exception e) { }
        	}
        };
       
       	Thread thread =  new Thread(null, viewElements, "PlayerListBackground");
       	thread.start();
    }
	
	/**
	 * Must run on the UI thread; it refills the adapter's own list from the newest m_elements, or
	 * leaves it empty when there are no players.
	 */
	private Runnable returnRes = new Runnable() {

      
        public void run() {
       
                 m_adapter.clear();
                 if(m_elements != null && m_elements.size() > 0){
                      m_adapter.notifyDataSetChanged();
                      for(int i=0;i<m_elements.size();i++)
                       m_adapter.add(m_elements.get(i));
                 	}
                   m_adapter.notifyDataSetChanged();
        }
	};
	
	/**
	 * Each row is an "id,name,score" string. The name lies between the first and last commas and
	 * the score after the last, so a name may hold commas.
	 */
	private class PlayersAdapter extends ArrayAdapter<String> {

	        private ArrayList<String> items;

	        public PlayersAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
	                super(context, textViewResourceId, items);
	                this.items = items;
	        }

	        /**
	         * Rows reuse convertView when given and inflate player_scores_raw otherwise; both text
	         * views are rewritten on each bind.
	         */
	        public View getView(int position, View convertView, ViewGroup parent) {
	                View v = convertView;
	                
	                if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    
	                    v = vi.inflate(R.layout.player_scores_raw, null);
	                }
	                
	                String data = items.get(position);
	                
	                if (data != null) {
	                	TextView playerNameText = (TextView)v.findViewById(R.id.playerNameText);
	                	TextView playerScoreText = (TextView)v.findViewById(R.id.playerScoreText);
	                	   
	                		                	   
	                	// For "4,Ann, Bob,12" the name is "Ann, Bob" and the score is "12";
	                	// getPlayers always writes a comma on each side of the name, which this
	                	// range relies on.
	                	playerNameText.setText(data.substring(data.indexOf(',') + 1, data.lastIndexOf(',')));
	                	playerScoreText.setText(data.substring(data.lastIndexOf(',') + 1));
	                }
	               
	                return v;
	        }
	}
	
	private void getElements() throws Exception
    {
		this.getPlayers();
    }
	
	private void getPlayers() throws ParseException
    {
		List<Player> res = PlayerManager.getInstance().getPlayers();
		List<String> temp = new ArrayList<String>();
		
         for(Player r:res)
         {
          // The score is appended last so the adapter can find it after the final comma.
          temp.add(r.getId() + "," + r.getName() + "," + r.getScore());
         }
         
         m_elements = (ArrayList<String>) temp;
         this.runOnUiThread(returnRes);
    }
	
	private void showExitGameDialog(){
		// The translucent, title-less theme lets the custom exit layout supply the dialog's whole
		// look.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    	
    	dialog.setContentView(R.layout.alert_dialog_exit_game);
    	
    	ImageView yesImg = (ImageView)dialog.findViewById(R.id.yesImg);
    	ImageView noImg = (ImageView)dialog.findViewById(R.id.noImg);
    	
    	noImg.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	dialog.dismiss();
        }
        });
    	
    	// The dialog is dismissed before the main menu starts; roundCompleted and the scores are
    	// left untouched by this listener.
    	yesImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.dismiss();
            	Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	    	startActivity(intent);
            }
            });
    	
    	dialog.show();
	}

	private MediaPlayer _mediaPlayer = null;
	
    public void onPause() {
		super.onPause();
    }

	// Released here, not in onPause, so a click that leaves the screen still plays out.
	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}
    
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
        // Releasing first keeps a single MediaPlayer alive per screen.
        stopSound();
        //*** Play a sound when clicking a button
        _mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click);
        _mediaPlayer.start();
    }
    
    private void showAdmobAdvertisement() {
    	
		//*** Create an ad request.
		adRequest = new AdRequest.Builder().build();
		
		loadAd();
	}
    
	private void loadAd() {
		//*** Display the adView
		adView = new AdView(this);
		adBannerRelative = (RelativeLayout)findViewById(R.id.adBanner);
		
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobpublisherID));
		
		// Clearing keeps one banner in the container.
		adBannerRelative.removeAllViews();
		
		adBannerRelative.addView(adView);
		adView.loadAd(adRequest);
	}
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_scores);
		
		initialize();
	}
	
	public void onClick(View view){
		if (view == startGameImg){
			playClickSound();
			
			if (roundCompleted == round){
				// commit() writes the reset synchronously, so the new game starts from round 0
				// before the next screen reads it; scores are also reset through PlayerManager.
				prefs.edit().putInt("roundCompleted", 0).commit();
				PlayerManager.getInstance().resetScores();
				
				Intent intent = new Intent(this, SelectRoundActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("playerIndex", 0);	
		    	startActivity(intent);
			}else{
				// Mid-game, play resumes at the first player; NO_HISTORY keeps FullGameActivity
				// off the back stack once it is left.
				Intent intent = new Intent(this, FullGameActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("playerIndex", 0);	
		    	startActivity(intent);
			}
		}else if (view == mainMenuImg){
			// Leaving after the final round needs no confirmation; mid-game, the exit dialog asks
			// first.
			if (roundCompleted == round){
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    	startActivity(intent);
			}else{
				showExitGameDialog();
			}
		}else if (view == settingsImg){
			Intent intent = new Intent(this, SettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}
	}
	
	/**
	 * Back follows the same rule as the main menu button. The key is consumed once the exit dialog
	 * shows; otherwise it is passed on to super afterwards.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg){
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (roundCompleted == round){
				// At game end Back also opens the main menu, here with NO_HISTORY, unlike the
				// button.
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    	startActivity(intent);
			}else{
		        showExitGameDialog();
		        return true;
			}
	    }
		return super.onKeyDown(keyCode, msg);
	}
}
