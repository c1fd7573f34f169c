/*
 * Lets the user choose where questions come from and manage custom ones. USE_EXISTING (default on)
 * and USE_CUSTOM (default off) are shown as two checkboxes. Each can be toggled by the box itself
 * or by tapping its surrounding row, and both paths keep at least one source on and save the
 * result at once. Other rows open CreateCustomActivity for truths or dares, open a seller page in
 * an app store, or share a link through the system chooser.
 */
package com.jalronex.truthordare.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalronex.truthordare.R;

public class SettingsActivity extends Activity implements View.OnClickListener {

    private RelativeLayout useExistingRelative;
    private RelativeLayout useCustomRelative;
    private RelativeLayout truthQuestionsRelative;
    private RelativeLayout daresRelative;
    private RelativeLayout moreAppsRelative;
    private RelativeLayout shareRelative;
    private RelativeLayout adBannerRelative;
    private CheckBox existingChkBox;
    private CheckBox customChkBox;
    private ImageView backImg;
    private SharedPreferences prefs = null;

    //admob
    private AdView adView;
    private AdRequest adRequest;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        initializeElements();

    }

    private void initializeElements() {

        adBannerRelative = (RelativeLayout) findViewById(R.id.addbanner);
        useExistingRelative = (RelativeLayout) findViewById(R.id.existingRelative);
        useCustomRelative = (RelativeLayout) findViewById(R.id.customRelative);
        truthQuestionsRelative = (RelativeLayout) findViewById(R.id.truthQuestionsRelative);
        daresRelative = (RelativeLayout) findViewById(R.id.daresRelative);
        moreAppsRelative = (RelativeLayout) findViewById(R.id.settingSeeMore);
        shareRelative = (RelativeLayout) findViewById(R.id.settingShare);
        useExistingRelative.setOnClickListener(this);
        useCustomRelative.setOnClickListener(this);
        truthQuestionsRelative.setOnClickListener(this);
        daresRelative.setOnClickListener(this);
        moreAppsRelative.setOnClickListener(this);
        shareRelative.setOnClickListener(this);
        backImg = (ImageView) findViewById(R.id.backImg);
        existingChkBox = (CheckBox) findViewById(R.id.existingCheckBox);
        customChkBox = (CheckBox) findViewById(R.id.customCheckBox);
        existingChkBox.setOnClickListener(this);
        customChkBox.setOnClickListener(this);
        backImg.setOnClickListener(this);

        // The boxes mirror the stored preferences with the same defaults the quick game uses when
        // it reads them.
        if (prefs.getBoolean("USE_EXISTING", true)) {
            existingChkBox.setChecked(true);
        } else {
            existingChkBox.setChecked(false);
        }
        if (prefs.getBoolean("USE_CUSTOM", false)) {
            customChkBox.setChecked(true);
        } else {
            customChkBox.setChecked(false);
        }
    }

    /**
     * Shows the admob advertisement.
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
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admobpublisherID));
        adBannerRelative.removeAllViews();
        adBannerRelative.addView(adView);
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        if (view == shareRelative) {
            shareWithFriends();
        } else if (view == moreAppsRelative) {
            showMoreApps();
        } else if (view == truthQuestionsRelative) {
            Intent intent = new Intent(this, CreateCustomActivity.class);
            // 1 selects truths and 0 dares, the same keys the quick game uses for its database
            // lookup.
            intent.putExtra("val", 1);
            startActivity(intent);
        } else if (view == daresRelative) {
            Intent intent = new Intent(this, CreateCustomActivity.class);
            intent.putExtra("val", 0);
            startActivity(intent);
        }  else if (view == existingChkBox) {
            // A checkbox has already toggled itself when onClick runs, so if this click left both
            // boxes unchecked it is checked again. This click therefore cannot turn off both
            // sources.
            if (!existingChkBox.isChecked() && !customChkBox.isChecked()) {
                existingChkBox.setChecked(true);
            }
            prefs.edit().putBoolean("USE_EXISTING", existingChkBox.isChecked()).commit();
        } else if (view == customChkBox) {
            if (!customChkBox.isChecked() && !existingChkBox.isChecked()) {
                customChkBox.setChecked(true);
            }
            prefs.edit().putBoolean("USE_CUSTOM", customChkBox.isChecked()).commit();
        } else if (view == useExistingRelative) {
            // A row tap toggles the box by hand but unchecks it only when custom is also on. For
            // example, with existing on and custom off, the tap leaves existing on. An unchecked
            // box always becomes checked.
            if (existingChkBox.isChecked()) {
                if (customChkBox.isChecked()) {
                    existingChkBox.setChecked(false);
                }
            } else {
                existingChkBox.setChecked(true);
            }
            prefs.edit().putBoolean("USE_EXISTING", existingChkBox.isChecked()).commit();
        } else if (view == useCustomRelative) {
            // The same rule applies to the custom row: it unchecks only when existing is on.
            if (customChkBox.isChecked()) {
                if (existingChkBox.isChecked()) {
                    customChkBox.setChecked(false);
                }
            } else {
                customChkBox.setChecked(true);
            }
            prefs.edit().putBoolean("USE_CUSTOM", customChkBox.isChecked()).commit();
        } else if (view == backImg) {
            // Closes settings and returns to the screen that opened it.
            finish();
        }
    }

    // openSeller
    public void showMoreApps() {
        // If no app can handle the URI, startActivity throws and the exception is caught, so the
        // tap does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("samsungapps://SellerDetail/iuku5hzsgv")));
        } catch (Exception exception) {
        }
    }

    private void shareWithFriends() {
        try {
            // A plain-text send intent carrying the store link, shown through a chooser so the
            // user picks the sharing app.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.superdevs.truthordare");
            startActivity(Intent.createChooser(i, "Share with your friends!"));
        } catch (Exception e) {
        }
    }

}
