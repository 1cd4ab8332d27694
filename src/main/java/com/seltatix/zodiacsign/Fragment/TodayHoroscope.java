/*
 * Shows today's reading for one sign. onCreateView inflates the layout, then onViewCreated fills
 * its fields from fragment arguments whose keys start with "today_" and from the host activity's
 * "zodiac" intent extra. Each value appears after a fixed label, and the sign also picks the icon
 * drawable.
 */
package com.seltatix.zodiacsign.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seltatix.zodiacsign.R;

public class TodayHoroscope extends Fragment {

    TextView lTime;
    TextView lNumber;
    TextView zodiac_name;
    TextView compatibilityView;
    TextView colorView;
    TextView mood;
    ImageView icon;
    TextView description;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_today_horoscope, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //        initialing views
        zodiac_name = getActivity().findViewById(R.id.today_zodiac_name);
        compatibilityView = getActivity().findViewById(R.id.today_compatibility);
        colorView = getActivity().findViewById(R.id.today_color);
        mood = getActivity().findViewById(R.id.today_mood);
        lNumber = getActivity().findViewById(R.id.today_lNumber);
        lTime = getActivity().findViewById(R.id.today_lTime);
        description = getActivity().findViewById(R.id.today_description);
        icon = getActivity().findViewById(R.id.today_icon);

        //getting data from bundle
        Bundle bundle = this.getArguments();
        // Arguments must be set before the fragment is shown, or getArguments returns null and
        // these reads throw. A missing key gives null, which concatenation below prints as "null"
        // after its label.
        String Des = bundle.getString("today_horoscope");
        String compatibility = bundle.getString("today_Compatibility");
        String Color = bundle.getString("today_Color");
        String Mood = bundle.getString("today_mood");
        String lNo = bundle.getString("today_lNumber");
        String lTi = bundle.getString("today_lTime");

        //getting zodiac
        String zodiac = getActivity().getIntent().getStringExtra("zodiac");
        // The host intent must carry "zodiac", or toUpperCase throws; for example "leo" shows as
        // "LEO".
        zodiac_name.setText(zodiac.toUpperCase());
        compatibilityView.setText("Compatibility : " + compatibility);
        colorView.setText("Color : " + Color);
        lNumber.setText("Lucky Number : " + lNo);
        lTime.setText("Lucky Time : " + lTi);
        mood.setText("MOOD : " + Mood);
        description.setText(Des);
        //seting proper icon according to zodiac received from last activity

        int resourceId = getResources().getIdentifier("ic_" + zodiac, "drawable", getActivity().getPackageName());
        icon.setImageResource(resourceId);

    }

}
