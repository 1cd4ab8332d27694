/*
 * Shows a zodiac sign's horoscope for yesterday, today and tomorrow on three tabs, filled from
 * three Retrofit requests made one after another. onCreate reads the "zodiac" extra, links the
 * tabs to the pager and starts the chain: today, then yesterday, then tomorrow. All three steps
 * share the call field and one blocking progress dialog. Each successful step stores that day's
 * text, intensity, keywords and mood in fields, and only the third step builds the pager from all
 * twelve values. A banner ad loads on its own in onCreate, and onDestroy cancels whichever request
 * is still pending.
 */
package com.seltatix.zodiacsign.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.seltatix.zodiacsign.Fragment.TodayHoroscope;
import com.seltatix.zodiacsign.Fragment.TomorrowHoroscope;
import com.seltatix.zodiacsign.Fragment.YesterdayHoroscope;
import com.seltatix.zodiacsign.Models.HoroscopeResponse;
import com.seltatix.zodiacsign.R;
import com.seltatix.zodiacsign.Retrofit.ApiClient;
import com.seltatix.zodiacsign.Retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DescriptionParent extends AppCompatActivity {
     /**
      * Per-day results written by the request chain. Each field stays null until its step
      * succeeds, and setupViewPager reads them only after the third step has filled all twelve.
      */
     String today;
     String today_intensity;
     String today_keyword;
     String today_mood;
     String yesterday;
     String yesterday_intensity;
     String yesterday_keyword;
     String yesterday_mood;
     String tomorrow;
     String tomorrow_intensity;
     String tomorrow_keyword;
     String tomorrow_mood;
     /**
      * Taken from the "zodiac" intent extra and placed unchanged into each request path, so
      * "aries" gives "horoscope/aries/today".
      */
     String zodiacSign;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ProgressDialog dialog;
    String appPackageName;
    private AdView adView;
    // The chain's request in flight, cancelled when the screen is destroyed.
    Call<HoroscopeResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_description);
        // The toolbar found here is kept in a local variable, so the toolbar field is not assigned
        // by onCreate.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        zodiacSign = getIntent().getStringExtra("zodiac");
        viewPager = findViewById(R.id.description_pager);
        tabLayout = findViewById(R.id.tabs);
        // Linked before the pager has an adapter, so the tabs only get their titles from
        // getPageTitle once setupViewPager sets one.
        tabLayout.setupWithViewPager(viewPager);
        dialog =new ProgressDialog(this);
        // Not cancelable, so while the chain runs only the callbacks and onDestroy can close it.
        dialog.setCancelable(false);
        dialog.setMessage("Please wait...");
        // The request runs asynchronously, so the rest of onCreate runs before any callback, and
        // the callbacks arrive on the main thread.
        todayHoroscope();
        TextView actionHeading=findViewById(R.id.actionHeading);
        actionHeading.setText("Horoscope");
        ImageView backArrow = findViewById(R.id.backArrow);

        // The banner uses the placement id from resources and a 50dp height, and it loads whether
        // or not the horoscope requests succeed.
        adView = new AdView(this, getString(R.string.facebook_banner_id),
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // call is never null here, because onCreate always runs todayHoroscope, which assigns it.
        // Cancelling a pending call makes its onFailure see isCanceled() as true, so the callback
        // returns without touching the closing screen.
        call.cancel();
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up action through the normal back handling.
        onBackPressed();
        return true;
    }

    /**
     * Puts all twelve values into one Bundle under keys made of the day and the field, such as
     * "today_mood". The same Bundle is given to each fragment, so each page can read any day's
     * values.
     */
    private void setupViewPager(ViewPager viewPager) {
        Bundle bundle =new Bundle();
        bundle.putString("yesterday_horoscope",yesterday);
        bundle.putString("yesterday_intensity",yesterday_intensity);
        bundle.putString("yesterday_keyword",yesterday_keyword);
        bundle.putString("yesterday_mood",yesterday_mood);

        bundle.putString("today_horoscope",today);
        bundle.putString("today_intensity",today_intensity);
        bundle.putString("today_keyword",today_keyword);
        bundle.putString("today_mood",today_mood);

        bundle.putString("tomorrow_horoscope",tomorrow);
        bundle.putString("tomorrow_intensity",tomorrow_intensity);
        bundle.putString("tomorrow_keyword",tomorrow_keyword);
        bundle.putString("tomorrow_mood",tomorrow_mood);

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
        // Index 1 is "Today", because the pages were added in the order Yesterday, Today,
        // Tomorrow.
        viewPager.setCurrentItem(1);
    }

    /**
     * Holds fragments that are already built, in two parallel lists that addFragment keeps in
     * step, so a position below getCount indexes both lists. getItem returns the stored instance
     * rather than making a new one.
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
     * Starts the request chain. The dialog shown here stays up through all three calls and is
     * dismissed only by the last success, by the first failure or by onDestroy, which cancels the
     * call in flight. Each step starts the next one only from its success branch, so any failure
     * stops the chain and the pager never gets an adapter.
     */
    private void todayHoroscope(){
        // The dialog is shown only here, not in the next two steps, so this one dialog covers the
        // whole chain.
        dialog.show();
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        // Assigning the field each time lets onDestroy cancel whichever step is currently pending.
        call =apiInterface.getHoroscope("horoscope/"+zodiacSign+"/today");
        call.enqueue(new Callback<HoroscopeResponse>() {
            @Override
            public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response){
                // Retrofit gives a null body for a non-2xx status, so an HTTP error takes the else
                // branch just like an empty reply.
                if(response.body()!=null){
                    HoroscopeResponse horoscopeResponse =response.body();
                    today= horoscopeResponse.getHoroscope();
                    today_intensity =horoscopeResponse.getMeta().getIntensity();
                    today_keyword =horoscopeResponse.getMeta().getKeywords();
                    today_mood =horoscopeResponse.getMeta().getMood();
                    // The next step is started only after this day's four values are stored, which
                    // keeps the fetches in a fixed order.
                    yesterdayHoroscope();
                }else{
                    Toast.makeText(DescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                // A cancelled call comes from onDestroy, which dismisses the dialog itself, so no
                // toast is shown for it.
                if (call.isCanceled()) return;
                Toast.makeText(DescriptionParent.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void yesterdayHoroscope(){
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        // Same handling as the today step, writing the yesterday fields and then starting
        // tomorrowHoroscope.
        call =apiInterface.getHoroscope("horoscope/"+zodiacSign+"/yesterday");
        call.enqueue(new Callback<HoroscopeResponse>() {
            @Override
            public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response) {
                if(response.body()!=null){
                    HoroscopeResponse horoscopeResponse =response.body();
                    yesterday= horoscopeResponse.getHoroscope();
                    yesterday_intensity =horoscopeResponse.getMeta().getIntensity();
                    yesterday_keyword =horoscopeResponse.getMeta().getKeywords();
                    yesterday_mood =horoscopeResponse.getMeta().getMood();
                   tomorrowHoroscope();
                }else{
                    Toast.makeText(DescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(DescriptionParent.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void tomorrowHoroscope(){
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        // This is the last step of the chain; its success is the only place that builds the pager
        // and closes the dialog after a full run.
        call =apiInterface.getHoroscope("horoscope/"+zodiacSign+"/tomorrow");
        call.enqueue(new Callback<HoroscopeResponse>() {
            @Override
            public void onResponse(Call<HoroscopeResponse> call, Response<HoroscopeResponse> response){
                if(response.body()!=null){
                    HoroscopeResponse horoscopeResponse =response.body();
                    tomorrow= horoscopeResponse.getHoroscope();
                    tomorrow_intensity =horoscopeResponse.getMeta().getIntensity();
                    tomorrow_keyword =horoscopeResponse.getMeta().getKeywords();
                    tomorrow_mood =horoscopeResponse.getMeta().getMood();

                    // By this point every step has succeeded, so each of the twelve fields has
                    // been assigned before the Bundle is built.
                    setupViewPager(viewPager);
                    dialog.dismiss();
                }else{
                    Toast.makeText(DescriptionParent.this, "Technical Problem", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HoroscopeResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(DescriptionParent.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

}
