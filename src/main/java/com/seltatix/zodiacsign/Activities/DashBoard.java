/*
 * Shows the menu screen with five buttons, all of which use this activity as their click listener.
 * onClick picks the action by view id. Only the daily horoscope button opens another screen,
 * Horoscopes, and clicks on the other four buttons return without doing anything.
 */
package com.seltatix.zodiacsign.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.zodiacsign.Fragment.Horoscopes;
import com.seltatix.zodiacsign.R;

public class DashBoard extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        initView();
    }

    private void initView() {
        Button btnDaily = findViewById(R.id.dailyHoroscope_btn);
        Button btnlove = findViewById(R.id.loveCompatibily_btn);
        Button btnyearly = findViewById(R.id.yearlyChinese_btn);
        Button btndruid = findViewById(R.id.druidHoroscope_btn);
        Button btnzodiac = findViewById(R.id.zodiacMeaning_btn);
        btnDaily.setOnClickListener(this);
        btnlove.setOnClickListener(this);
        btnyearly.setOnClickListener(this);
        btndruid.setOnClickListener(this);
        btnzodiac.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than the daily button returns here, so the Intent below is built only for
        // that button.
        if (id != R.id.dailyHoroscope_btn) {
            return;
        }
        startActivity(new Intent(this, Horoscopes.class));
    }
}
