/*
 * Shows the same three-tab horoscope for yesterday, today and tomorrow, fetched as JSON strings
 * through a Volley queue and parsed with org.json. todayHoroscope first checks for an active
 * network. If there is none, it shows a modal dialog whose OK button closes the screen. Otherwise
 * it shows the progress dialog, creates the shared queue and posts the today request. Each
 * successful parse stores six values and queues the next day, and the tomorrow step builds the
 * pager from all eighteen values. Banner and interstitial ads load in onCreate, and a loaded
 * interstitial is shown when the user leaves by the back arrow or by back navigation.
 */
package com.seltatix.zodiacsign.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.seltatix.zodiacsign.Fragment.TodayHoroscope;
import com.seltatix.zodiacsign.Fragment.TomorrowHoroscope;
import com.seltatix.zodiacsign.Fragment.YesterdayHoroscope;
import com.seltatix.zodiacsign.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDescriptionParent extends AppCompatActivity {
    /**
     * Six values per day from the JSON keys compatibility, mood, color, lucky_number, lucky_time
     * and description. Each stays null until its day's response parses without error.
     */
    String today;
    String today_Compatibility;
    String today_mood;
    String today_Color;
    String today_lNumber;
    String today_lTime;
    String yesterday;
    String yesterday_Compatibility;
    String yesterday_mood;
    String yesterday_Color;
    String yesterday_lNumber;
    String yesterday_lTime;
    String tomorrow;
    String tomorrow_Compatibility;
    String tomorrow_mood;
    String tomorrow_Color;
    String tomorrow_lNumber;
    String tomorrow_lTime;
    String zodiacSign;
    /**
     * Both are written by checkInternetConnection and read right afterwards by todayHoroscope.
     */
    ConnectivityManager cm;
    NetworkInfo activeNetwork;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ProgressDialog dialog;
    String appPackageName;
    private AdView mAdView;
    /**
     * Stays null until the load callback supplies an ad, and is set back to null if loading fails.
     * Both exit paths check it before showing the ad.
     */
    private InterstitialAd mInterstitialAd;
    // One queue for the three chained requests, stopped when the screen is destroyed.
    RequestQueue mRequestQueue;
    private final String TAG = NewDescriptionParent.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_description);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        zodiacSign = getIntent().getStringExtra("zodiac");
        viewPager = findViewById(R.id.description_pager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        dialog =new ProgressDialog(this);
        // Not cancelable, so only the request callbacks and onDestroy can close it.
        dialog.setCancelable(false);
        dialog.setMessage("Please wait...");
        // Runs before the ad setup, so the network check and the first request do not wait for any
        // ad work.
        todayHoroscope();
        TextView actionHeading=findViewById(R.id.actionHeading);
        actionHeading.setText("Horoscope");
        ImageView backArrow = findViewById(R.id.backArrow);
        // The listener is empty, and the banner and interstitial loads below are started without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loading is asynchronous, reusing the banner's AdRequest. If the user leaves before
        // onAdLoaded runs, the field is still null and no interstitial is shown.
        InterstitialAd.load(this,getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        NewDescriptionParent.this.mInterstitialAd = interstitialAd;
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
                // The ad is shown only if one has loaded. finish runs either way, so the back
                // arrow always closes the screen.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(NewDescriptionParent.this);
                }
            finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back handling is overridden below, so the up action takes the same path that may show
        // the interstitial.
        onBackPressed();
        return true;
    }

    /**
     * Packs eighteen values into one Bundle under keys made of the day and the field, such as
     * "today_lNumber" or "tomorrow_Color". Every fragment gets the same Bundle.
     */
    private void setupViewPager(ViewPager viewPager) {
        Bundle bundle =new Bundle();
        bundle.putString("yesterday_horoscope",yesterday);
        bundle.putString("yesterday_Compatibility",yesterday_Compatibility);
        bundle.putString("yesterday_Color",yesterday_Color);
        bundle.putString("yesterday_mood",yesterday_mood);
        bundle.putString("yesterday_lNumber",yesterday_lNumber);
        bundle.putString("yesterday_lTime",yesterday_lTime);

        bundle.putString("today_horoscope",today);
        bundle.putString("today_Compatibility",today_Compatibility);
        bundle.putString("today_Color",today_Color);
        bundle.putString("today_mood",today_mood);
        bundle.putString("today_lNumber",today_lNumber);
        bundle.putString("today_lTime",today_lTime);

        bundle.putString("tomorrow_horoscope",tomorrow);
        bundle.putString("tomorrow_Compatibility",tomorrow_Compatibility);
        bundle.putString("tomorrow_Color",tomorrow_Color);
        bundle.putString("tomorrow_mood",tomorrow_mood);
        bundle.putString("tomorrow_lNumber",tomorrow_lNumber);
        bundle.putString("tomorrow_lTime",tomorrow_lTime);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), bundle);
        YesterdayHoroscope yesterdayHoroscope = new YesterdayHoroscope();
        TodayHoroscope todayHoroscope = new TodayHoroscope();
        TomorrowHoroscope tomorrowHoroscope = new TomorrowHoroscope();

        yesterdayHoroscope.setArguments(bundle);
        todayHoroscope.setArguments(bundle);
        tomorrowHoroscope.setArguments(bundle);
        adapter.addFragment(yesterdayHoroscope, "Yesterday");
        adapter.addFragment(todayHoroscope, "Today");
        adapter.addFragment(tomorrowHoroscope, "Tomorrow");
        viewPager.setAdapter(adapter);
        // Index 1 is "Today", from the order in which the pages were added.
        viewPager.setCurrentItem(1);
    }

    /**
     * Keeps fragments already built in two parallel lists that addFragment fills together.
     * Positions index both lists, and getItem returns the stored instance.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final Bundle fragmentBundle;

        public ViewPagerAdapter(FragmentManager manager, Bundle bundle) {
            super(manager);
            this.fragmentBundle=bundle;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }


    /**
     * If there is no active network, no request is sent and a blocking dialog is shown instead.
     */
    private void todayHoroscope(){

        // The network state is read again just before it is tested, so it reflects the moment this
        // step starts.
        checkInternetConnection();
        if(activeNetwork != null) {
            dialog.show();
            // The queue is created only here. The yesterday and tomorrow steps add to this field,
            // and they are only called from a success listener that runs after this line.
            mRequestQueue = Volley.newRequestQueue(NewDescriptionParent.this);
            String url1 = "https://aztro.sameerkumar.website/?sign=" + zodiacSign + "&day=today";
            // The sign and the day go in the query string, and no request body is built here. The
            // same pattern is used with day values "yesterday" and "tomorrow" in the next two
            // steps.
            StringRequest myReq = new StringRequest(Request.Method.POST,
                    url1,
                    new Response.Listener<String>() {
                        public void onResponse(String response) {
                            Log.d("responseToday", response + "sdfds");
                            try {
                                // getString throws JSONException if a key is missing, so one
                                // absent key stops the chain with a toast. It also turns
                                // non-string values into text, so a numeric lucky_number of 7 is
                                // stored as "7".
                                JSONObject today1 = new JSONObject(response);
                                today_Compatibility = today1.getString("compatibility");
                                today_mood = today1.getString("mood");
                                today_Color = today1.getString("color");
                                today_lNumber = today1.getString("lucky_number");
                                today_lTime = today1.getString("lucky_time");
                                today = today1.getString("description");
                                // Reached only after all six today values are stored, so the next
                                // step never starts after a failed parse.
                                yesterdayHoroscope();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(NewDescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                            // Runs after the try/catch, so the raw response is logged whether the
                            // parse succeeded or failed.
                            Log.d("response", response.toString());

                        }
                    },

                    new Response.ErrorListener() {
                        // Volley reports network failures, timeouts and non-2xx statuses here. The
                        // chain stops without starting the next day's request, and the dialog
                        // closes.
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            Toast.makeText(NewDescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
            );
            mRequestQueue.add(myReq);
        }else{
            // Neither the progress dialog nor the queue is set up on this path, so onDestroy's
            // null check skips the queue.
            showErrorDialog();
        }
    }

    private void yesterdayHoroscope(){
        String url2="https://aztro.sameerkumar.website/?sign="+zodiacSign+"&day=yesterday";
        // Reuses mRequestQueue from the today step and fills the yesterday fields the same way
        // before queueing tomorrow.
        StringRequest myReq = new StringRequest(Request.Method.POST,
                url2,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        Log.d("responseYesterDay", ""+response);
                        try {
                            JSONObject yesterDay1 = new JSONObject(response);
                            yesterday_Compatibility=yesterDay1.getString("compatibility");
                            yesterday_mood=yesterDay1.getString("mood");
                            yesterday_Color=yesterDay1.getString("color");
                            yesterday_lNumber=yesterDay1.getString("lucky_number");
                            yesterday_lTime=yesterDay1.getString("lucky_time");
                            yesterday =yesterDay1.getString("description");
                            tomorrowHoroscope();
                        } catch (JSONException  e) {
                            e.printStackTrace();
                            Toast.makeText(NewDescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        Log.d("response",response.toString());

                    }
                },

                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(NewDescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }
        );
        mRequestQueue.add(myReq);
    }

    private void tomorrowHoroscope(){
        String url3="https://aztro.sameerkumar.website/?sign="+zodiacSign+"&day=tomorrow";
        // This is the last step of the chain; its success alone builds the pager and closes the
        // dialog after a full run.
        StringRequest myReq = new StringRequest(Request.Method.POST,
                url3,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        Log.d("responseTomorrow", response + "sdfds");
                        try {
                            JSONObject tomorrow1 = new JSONObject(response);
                            tomorrow_Compatibility = tomorrow1.getString("compatibility");
                            tomorrow_mood = tomorrow1.getString("mood");
                            tomorrow_Color = tomorrow1.getString("color");
                            tomorrow_lNumber = tomorrow1.getString("lucky_number");
                            tomorrow_lTime = tomorrow1.getString("lucky_time");
                            tomorrow = tomorrow1.getString("description");
                            // All three steps have parsed without error by now, so every one of
                            // the eighteen fields has been assigned before the Bundle is built.
                            setupViewPager(viewPager);
                            dialog.dismiss();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NewDescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                        Log.d("response", response.toString());

                    }
                },

                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(NewDescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }
        );
        mRequestQueue.add(myReq);
    }

    /**
     * Stores the results in fields that todayHoroscope reads right after this call. A null
     * activeNetwork means there is no default network.
     */
    void checkInternetConnection() {
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getActiveNetworkInfo();
    }
    private void showErrorDialog() {
        // This local Dialog hides the progress dialog field inside this method. It cannot be
        // cancelled, so its OK button, which also finishes the screen, is the only way to close
        // it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_check_dialog);
        dialog.setCancelable(false);
        Button dialogButton = dialog.findViewById(R.id.ok);
        TextView text = dialog.findViewById(R.id.error_msg);
        text.setText("Please Check Your Internet Connection");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();

    }

    @Override
    protected void onDestroy() {
        // Drops the unanswered requests and closes the progress dialog with the screen.
        if (mRequestQueue != null) {
            // Volley does not deliver results for cancelled requests, so no listener touches the
            // screen after this point. stop then shuts down the queue's dispatchers.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
        }
        // On the no-network path the progress dialog was never shown, and dismissing a dialog that
        // is not showing does nothing.
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then a loaded interstitial is shown.
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
}
