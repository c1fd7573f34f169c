/*
 * Lists the players for a full game and lets each be renamed or deleted through a dialog.
 * loadPlayerList installs an empty adapter, then a background thread reads the players from
 * PlayerManager, turns each into an "id,name" string in m_elements and posts returnRes to the UI
 * thread, which copies those strings into the adapter. Adding, renaming and deleting each write
 * through PlayerManager first and then call loadPlayerList again, so the list is rebuilt from the
 * manager rather than edited in place. The buttons add a player, go on to round selection, return
 * to the main menu or open settings.
 */
package com.jalronex.truthordare.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalronex.truthordare.Player;
import com.jalronex.truthordare.PlayerManager;
import com.jalronex.truthordare.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PlayerListActivity extends ListActivity implements View.OnClickListener {
	private ImageView addPlayerImg;
	private ImageView startGameImg;
	private ImageView mainMenuImg;
	private ImageView settingsImg;
	
	private AdView adView;
	private AdRequest adRequest;
	private RelativeLayout adBannerRelative;
	
	private Runnable viewElements;
	/**
	 * Replaced twice per load: first by an empty list that the new adapter wraps, then by the list
	 * built on the background thread, which returnRes copies into the adapter.
	 */
	private ArrayList<String> m_elements = null;
	private PlayersAdapter m_adapter = null;
	
	private void initialize() {
		adBannerRelative = (RelativeLayout)findViewById(R.id.adBanner);
        // GONE rather than INVISIBLE, so the banner takes no space in the layout.
        adBannerRelative.setVisibility(View.GONE);
        
		addPlayerImg = (ImageView) findViewById(R.id.addPlayerImg);
		startGameImg = (ImageView) findViewById(R.id.startGameImg);
		mainMenuImg = (ImageView) findViewById(R.id.mainMenuImg);
		settingsImg = (ImageView) findViewById(R.id.settingsImg);
		
		addPlayerImg.setOnClickListener(this);
		startGameImg.setOnClickListener(this);
		mainMenuImg.setOnClickListener(this);
		settingsImg.setOnClickListener(this);
		
		loadPlayerList();
	}
	
	private void loadPlayerList()
    {
 		m_elements = new ArrayList<String>();
 		this.m_adapter = new PlayersAdapter(this, R.layout.player_raw, m_elements);
        setListAdapter(this.m_adapter);
         
        // Any exception while reading players is swallowed, so a failed load leaves the list shown
        // empty.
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
	 * Runs on the UI thread, as adapter changes must. clear() empties the list the adapter was
	 * built with, and the loop then adds each string from the newer m_elements; with no players
	 * the list is simply left empty.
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
	 * Each row is an "id,name" string. The name is everything after the first comma, so a name may
	 * hold commas.
	 */
	private class PlayersAdapter extends ArrayAdapter<String> {

	        private ArrayList<String> items;

	        public PlayersAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
	                super(context, textViewResourceId, items);
	                this.items = items;
	        }

	        /**
	         * Rows reuse convertView when the list passes one in and inflate player_raw otherwise.
	         * When the row string is non-null, each bind replaces the tag, text and click
	         * listener, so a recycled row carries nothing over from its last position.
	         */
	        public View getView(final int position, View convertView, ViewGroup parent) {
	                View v = convertView;
	                
	                if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    
	                    v = vi.inflate(R.layout.player_raw, null);
	                }
	                
	                final String data = items.get(position);
	                
	                if (data != null) {
	                	final TextView playerNameText = (TextView)v.findViewById(R.id.playerNameText);
	                	RelativeLayout indexRelative = (RelativeLayout)v.findViewById(R.id.indexRelative);
	                	   
	                	String[] vals = data.split(",");
	                		                	   
	                	// For "7,Ann, Bob" the name shown is "Ann, Bob" and vals[0], the tag, is
	                	// "7".
	                	playerNameText.setText(data.substring(data.indexOf(',') + 1));
	                	playerNameText.setTag(vals[0]);
	                	
                	    final ImageView view = (ImageView)v.findViewById(R.id.editImg);
	                	   
	                	// The listener reads the id from the tag and the name from the text at
	                	// click time, so it sees the values of the row's current binding.
	                	indexRelative.setOnClickListener(new View.OnClickListener() {
	         				 public void onClick(View v) {
	         					   openEditPlayerDialog(Integer.parseInt(playerNameText.getTag().toString()), playerNameText.getText().toString());
	         	 				 }
	         				});
	                }
	               
	                return v;
	        }
	}

	
	private void getElements() throws Exception
    {
		getPlayers();
    }
	
	/**
	 * Runs on the background thread; the strings are built there and handed to the UI thread only
	 * through returnRes.
	 */
	private void getPlayers() throws ParseException
    {
		List<Player> res = PlayerManager.getInstance().getPlayers();
		List<String> temp = new ArrayList<String>();
		
         for(Player r:res)
         {
          temp.add(r.getId() + "," + r.getName());
         }
         
         m_elements = (ArrayList<String>) temp;
         this.runOnUiThread(returnRes);
    }
	
	private MediaPlayer _mediaPlayer = null;
	/**
	 * The dialog's button listeners read this field when clicked, not when wired. It is set before
	 * show(), so it holds the open dialog by the time any button can be pressed.
	 */
	private AlertDialog alertDialog;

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
		
		adBannerRelative.removeAllViews();
		
		adBannerRelative.addView(adView);
		adView.loadAd(adRequest);
	}
	
	private void openEditPlayerDialog(final int player_id, final String player_name){
		//*** Inflate the XML View
	  	View view = LayoutInflater.from(this).inflate(R.layout.player_edit, null);
	  	
	  	final TextView text = (TextView)view.findViewById(R.id.entry);
	  	text.setText(player_name);	  	
	  	// The player id travels on the text view's tag and is parsed back into an int when saving
	  	// or deleting.
	  	text.setTag(player_id);
	  	
	  	Button cancel_button = (Button) view.findViewById(R.id.cancel);
	  	cancel_button.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 alertDialog.dismiss();
				 }
				});
	  	
	  	Button ok_button = (Button) view.findViewById(R.id.ok);
	  	ok_button.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 // An empty name is refused with a toast, and the dialog stays open for another
	        	 // try.
	        	 if (text.getText().length() == 0){
	        		 Toast.makeText(getApplicationContext(), "Can not save blank name.", Toast.LENGTH_LONG).show();
	        	 }else{
	        		 PlayerManager.getInstance().updateName(Integer.parseInt(text.getTag().toString()), text.getText().toString());
	        		 loadPlayerList();
	        		 alertDialog.dismiss();
	        	 }
				 }
				});
	  	
	  	Button delete_button = (Button) view.findViewById(R.id.delete);
	  	delete_button.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 // Deleting is refused when only one player remains, so this dialog can never take
	        	 // the list down to zero players.
	        	 if (PlayerManager.getInstance().getPlayers().size() == 1){
	        		 Toast.makeText(getApplicationContext(), "Can not delete last player.", Toast.LENGTH_LONG).show();
	        	 }else{
	        		 PlayerManager.getInstance().delete(Integer.parseInt(text.getTag().toString()));
	        		 loadPlayerList();
	        		 alertDialog.dismiss();
	        	 }
				 }
				});
	  	
	  	alertDialog = new AlertDialog.Builder(PlayerListActivity.this)
        .setTitle("Edit Player")
        .setView(view)
        .create();

	  	alertDialog.show();
	}

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_list);
		
		initialize();
	}
	
	public void onClick(View view){
		// Adds a player in PlayerManager and reloads the whole list instead of inserting one row.
		if (view == addPlayerImg){
			PlayerManager.getInstance().addNewPlayer();
			loadPlayerList();
		}else if (view == startGameImg){
			playClickSound();
			Intent intent = new Intent(this, SelectRoundActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}else if (view == mainMenuImg){
			Intent intent = new Intent(this, MainActivity.class);
			// NO_HISTORY keeps this new main menu instance off the back stack once the user leaves
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}else if (view == settingsImg){
			Intent intent = new Intent(this, SettingsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}
	}
}
