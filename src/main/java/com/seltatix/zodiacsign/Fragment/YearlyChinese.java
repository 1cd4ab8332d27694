/*
 * Shows twelve Chinese zodiac tiles and sends each tap through one onClick switch to
 * ZodiacMeanings. The sign's string resource is passed unchanged as "zodiac_meaning", together
 * with a "tag" extra of "Chinese". onCreate binds the views and listeners, then initFullScreen
 * loads a banner and requests an interstitial that is kept in mInterstitialAd. The back arrow and
 * the system back key show that interstitial only after its load has finished, and the back arrow
 * also finishes the activity.
 */
package com.seltatix.zodiacsign.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.seltatix.zodiacsign.Activities.ZodiacMeanings;
import com.seltatix.zodiacsign.R;

public class YearlyChinese extends AppCompatActivity implements View.OnClickListener{
    private final String TAG = YearlyChinese.class.getSimpleName();
    /**
     * These fields are used only to attach listeners; onClick tells the tiles apart by view id.
     */
    LinearLayout rat, ox, tiger, rabbit, dragon, snake, horse, ram, monkey, rooster, dog, pig;
    AdView mAdView;
    /**
     * Null until onAdLoaded stores an ad, and reset to null on a failed load; both show calls
     * check it first.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yearly_chinese);
        setSupportActionBar(findViewById(R.id.toolbar));

        rat = findViewById(R.id.zodiac_rat);
        ox = findViewById(R.id.zodiac_ox);
        tiger = findViewById(R.id.zodiac_tiger);
        rabbit = findViewById(R.id.zodiac_rabbit);
        dragon = findViewById(R.id.zodiac_dragon);
        snake = findViewById(R.id.zodiac_snake);
        horse = findViewById(R.id.zodiac_horse);
        ram = findViewById(R.id.zodiac_ram);
        monkey = findViewById(R.id.zodiac_monkey);
        rooster = findViewById(R.id.zodiac_rooster);
        dog = findViewById(R.id.zodiac_dog);
        pig = findViewById(R.id.zodiac_pig);
        ((TextView) findViewById(R.id.actionHeading)).setText("Chinese Year");
        // The back arrow is kept as a local because only its listener is needed.
        ImageView backPress = findViewById(R.id.backArrow);

        rat.setOnClickListener(this);
        ox.setOnClickListener(this);
        tiger.setOnClickListener(this);
        rabbit.setOnClickListener(this);
        dragon.setOnClickListener(this);
        snake.setOnClickListener(this);
        horse.setOnClickListener(this);
        ram.setOnClickListener(this);
        monkey.setOnClickListener(this);
        rooster.setOnClickListener(this);
        dog.setOnClickListener(this);
        pig.setOnClickListener(this);
        backPress.setOnClickListener(this);
        // Runs after setContentView because initFullScreen looks up adView in this layout.
        initFullScreen();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; any id not listed is ignored.
        switch (view.getId()) {
            case R.id.zodiac_rat: {
                // Each case passes its sign's string resource as is, with no case change.
                openZodiacDescription(getString(R.string.Rat));
                break;
            }
            case R.id.zodiac_ox: {
                openZodiacDescription(getString(R.string.Ox));
                break;
            }
            case R.id.zodiac_tiger: {
                openZodiacDescription(getString(R.string.Tiger));
                break;
            }
            case R.id.zodiac_rabbit: {
                openZodiacDescription(getString(R.string.Rabbit));
                break;
            }
            case R.id.zodiac_dragon: {
                openZodiacDescription(getString(R.string.Dragon));
                break;
            }
            case R.id.zodiac_snake: {
                openZodiacDescription(getString(R.string.Snake));
                break;
            }
            case R.id.zodiac_horse: {
                openZodiacDescription(getString(R.string.Horse));
                break;
            }
            case R.id.zodiac_ram: {
                openZodiacDescription(getString(R.string.Ram));
                break;
            }
            case R.id.zodiac_monkey: {
                openZodiacDescription(getString(R.string.Monkey));
                break;
            }
            case R.id.zodiac_rooster: {
                openZodiacDescription(getString(R.string.Rooster));
                break;
            }
            case R.id.zodiac_dog: {
                openZodiacDescription(getString(R.string.Dog));
                break;
            }
            case R.id.zodiac_pig: {
                openZodiacDescription(getString(R.string.Pig));
                break;
            }
            case R.id.backArrow: {
                // Shows the interstitial only if it has loaded, then finishes regardless, so a
                // pending load never blocks leaving the screen.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
                finish();
                break;
            }
        }
    }

    /**
     * Unlike the Western screen, the sign text is sent unchanged, and "tag" always carries the
     * fixed value "Chinese".
     */
    void openZodiacDescription(String sign){
        Intent intent = new Intent(YearlyChinese.this, ZodiacMeanings.class);
        intent.putExtra("zodiac_meaning",sign);
        intent.putExtra("tag","Chinese");
        startActivity(intent);
    }
    void initFullScreen(){
        // The initialization callback is empty, and the loads below are issued without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        // The same request is reused for the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The load is asynchronous, so back presses before onAdLoaded find a null field and show
        // nothing.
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
                        // Reset on failure so the null checks before show match the load state.
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the interstitial is shown if one has loaded.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);

        }
    }
}
