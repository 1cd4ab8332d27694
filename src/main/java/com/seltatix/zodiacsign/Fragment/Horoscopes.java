/*
 * Shows twelve Western sign tiles and a "check your sign" link, and sends every tap through one
 * onClick switch. A sign tap opens NewDescriptionParent with the sign's string resource,
 * lowercased, as the "zodiac" extra. The check link opens a dialog with no title that its close
 * view dismisses. onCreate binds the views and listeners, then initFullScreen loads a banner into
 * the layout's adView and requests an interstitial; once loaded, the interstitial is kept in
 * mInterstitialAd. The back arrow and the system back key show that interstitial only when its
 * load has finished.
 */
package com.seltatix.zodiacsign.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.seltatix.zodiacsign.Activities.NewDescriptionParent;
import com.seltatix.zodiacsign.R;

/**
 * Acts as the click listener for every tile, the check link and the back arrow, so all taps meet
 * in onClick.
 */
public class Horoscopes extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag built from the class name, used by the interstitial load callbacks.
     */
    private final String TAG = Horoscopes.class.getSimpleName();
    LinearLayout cancer;
    LinearLayout leo;
    LinearLayout virgo;
    LinearLayout libra;
    LinearLayout scorpio;
    LinearLayout sagittarius;
    LinearLayout capricorn;
    LinearLayout aquarius;
    LinearLayout pisces;
    LinearLayout gemini;
    LinearLayout aries;
    LinearLayout taurus;
    TextView check_sign;
    AdView mAdView;
    /**
     * Null until the load callback delivers an ad, and set back to null when the load fails; each
     * show call checks it first.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_horoscopes);
        setSupportActionBar(findViewById(R.id.toolbar));

        check_sign = findViewById(R.id.check_sign);
        aries = findViewById(R.id.zodiac_aries);
        taurus = findViewById(R.id.zodiac_taurus);
        gemini = findViewById(R.id.zodiac_gemini);
        cancer = findViewById(R.id.zodiac_cancer);
        leo = findViewById(R.id.zodiac_leo);
        virgo = findViewById(R.id.zodiac_virgo);
        libra = findViewById(R.id.zodiac_libra);
        scorpio = findViewById(R.id.zodiac_scorpio);
        sagittarius = findViewById(R.id.zodiac_sagittarius);
        capricorn = findViewById(R.id.zodiac_capricorn);
        aquarius = findViewById(R.id.zodiac_aquarius);
        pisces = findViewById(R.id.zodiac_pisces);
        ((TextView) findViewById(R.id.actionHeading)).setText("Horoscope");
        findViewById(R.id.backArrow).setOnClickListener(this);

        aries.setOnClickListener(this);
        taurus.setOnClickListener(this);
        gemini.setOnClickListener(this);
        cancer.setOnClickListener(this);
        leo.setOnClickListener(this);
        virgo.setOnClickListener(this);
        libra.setOnClickListener(this);
        scorpio.setOnClickListener(this);
        sagittarius.setOnClickListener(this);
        capricorn.setOnClickListener(this);
        aquarius.setOnClickListener(this);
        pisces.setOnClickListener(this);
        check_sign.setOnClickListener(this);
        // Ads start last because initFullScreen looks up adView in the layout set above.
        initFullScreen();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; a view whose id is not listed does nothing.
        switch (view.getId()) {
            case R.id.zodiac_aries: {
                // Each sign case passes its string resource to sendToHoroscope, which lowercases
                // it before sending.
                sendToHoroscope(getString(R.string.Aries));
                break;
            }
            case R.id.zodiac_taurus: {
                sendToHoroscope(getString(R.string.Taurus));
                break;
            }
            case R.id.zodiac_gemini: {
                sendToHoroscope(getString(R.string.Gemini));
                break;
            }
            case R.id.zodiac_cancer: {
                sendToHoroscope(getString(R.string.Cancer));
                break;
            }
            case R.id.zodiac_leo: {
                sendToHoroscope(getString(R.string.Leo));
                break;
            }
            case R.id.zodiac_virgo: {
                sendToHoroscope(getString(R.string.Virgo));
                break;
            }
            case R.id.zodiac_libra: {
                sendToHoroscope(getString(R.string.Libra));
                break;
            }
            case R.id.zodiac_scorpio: {
                sendToHoroscope(getString(R.string.Scorpio));
                break;
            }
            case R.id.zodiac_sagittarius: {
                sendToHoroscope(getString(R.string.Sagittarius));
                break;
            }
            case R.id.zodiac_capricorn: {
                sendToHoroscope(getString(R.string.Capricorn));
                break;
            }
            case R.id.zodiac_aquarius: {
                sendToHoroscope(getString(R.string.Aquarius));
                break;
            }
            case R.id.zodiac_pisces: {
                sendToHoroscope(getString(R.string.Pisces));
                break;
            }
            case R.id.check_sign: {
                checkYourSign();
                break;
            }
            case R.id.backArrow: {
                    // Shows the interstitial only if it has already loaded, then finishes either
                    // way, so an ad that is still loading never keeps the user on this screen.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    }
                finish();
                break;
            }
        }
    }

    /**
     * Fragments that read the host activity's "zodiac" extra upper-case it for the heading and
     * look up the drawable "ic_" + value. The lowercased form therefore matters: for example "leo"
     * gives "LEO" and ic_leo.
     */
    void sendToHoroscope(String zodiac) {
        Intent intent = new Intent(this, NewDescriptionParent.class);
        intent.putExtra("zodiac", zodiac.toLowerCase());
        startActivity(intent);
    }

    private void checkYourSign() {
        final Dialog dialog = new Dialog(this);
        // The title feature has to be requested before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.check_your_sign);
        // close is looked up in the dialog's own content, so the check_your_sign layout must
        // contain that id.
        TextView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void initFullScreen(){
        // The initialization result is ignored, and the loads below are issued at once without
        // waiting for this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        // One request object serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The load runs asynchronously. Until onAdLoaded runs, mInterstitialAd stays null and back
        // presses leave without an ad.
        InterstitialAd.load(this,getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field on failure keeps the null checks before show in step
                        // with the load state.
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    public void onBackPressed() {
        // Default back handling runs first, and the interstitial check follows it.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);

        }
    }
    void setActionbar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_with_back_btn);
        ImageView backPress = findViewById(R.id.backArrow);
        TextView heading = findViewById(R.id.actionHeading);
        heading.setText("Bookmark Quotes");
        backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
