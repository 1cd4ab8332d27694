/*
 * Shows the compatibility text and the two sign icons for a pair of zodiac signs passed in the
 * launching Intent as "zodiac_first" and "zodiac_second". onCreate reads both extras first,
 * because the asset path in loadJSONFromAsset and the drawable names "ic_<sign>" are built from
 * them. It also loads a banner ad and an interstitial. The interstitial, once loaded, is kept in a
 * field and shown when the user leaves through system back or up navigation. The toolbar's back
 * arrow calls finish() directly, so it does not go through onBackPressed.
 */
package com.seltatix.zodiacsign.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.seltatix.zodiacsign.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CompatibilityDescription extends AppCompatActivity {
    private AdView mAdView;
    TextView compatibility_overview;
    ImageView first_icon;
    String firstSign;
    /**
     * Null until the load callback succeeds, and set back to null if loading fails; onBackPressed
     * shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    ImageView second_icon;
    String secondSign;
    private final String TAG = CompatibilityDescription.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compatibility);
        setSupportActionBar(findViewById(R.id.toolbar));
        // If an extra is missing, getStringExtra gives null, and the string concatenations below
        // then use the text "null" in the asset path and drawable name.
        this.firstSign = getIntent().getStringExtra("zodiac_first");
        this.secondSign = getIntent().getStringExtra("zodiac_second");
        this.compatibility_overview = findViewById(R.id.compatibility_overview);
        this.first_icon = findViewById(R.id.first_icon);
        this.second_icon = findViewById(R.id.second_icon);
        try {
            // The text comes from a per-pair asset, so "aries" and "leo" read
            // compatibility/aries/leo.json, and only its "compatibility" key is used. A pair with
            // no asset leaves the text empty.
            String json = loadJSONFromAsset();
            // loadJSONFromAsset returns null on any IOException. Throwing here sends a missing
            // asset into the same catch as bad JSON, so the text stays unset and the rest of
            // onCreate still runs.
            if (json == null) throw new JSONException("No compatibility asset for " + this.firstSign + "/" + this.secondSign);
            JSONObject obj = new JSONObject(json);
            // A reply without the "compatibility" key throws JSONException, which is caught below.
            this.compatibility_overview.setText((String) obj.get("compatibility"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For the sign "aries" this looks up the drawable "ic_aries"; getIdentifier returns 0 when
        // no drawable has that name.
        int resourceID = getResources().getIdentifier("ic_" + this.firstSign, "drawable", getPackageName());
        int resourceID2 = getResources().getIdentifier("ic_" + this.secondSign, "drawable", getPackageName());
        this.first_icon.setImageResource(resourceID);
        this.second_icon.setImageResource(resourceID2);
        ((TextView) findViewById(R.id.actionHeading)).setText("Compatibility");
        ImageView backArrow = findViewById(R.id.backArrow);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mAdView.loadAd(adRequest);
        // The same AdRequest serves both the banner and the interstitial. Loading is asynchronous,
        // and only the callback below fills mInterstitialAd.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed, so both exits show the interstitial if
        // one has loaded.
        onBackPressed();
        return true;
    }

    /**
     * Sizes the buffer with available() and reads the whole asset in one call, then decodes it as
     * UTF-8.
     */
    public String loadJSONFromAsset() {
        try {
            InputStream is = getAssets().open("compatibility/" + this.firstSign + "/" + this.secondSign + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity; the interstitial is shown afterwards, on top
        // of the closing screen.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
}
