/*
 * Shows yesterday's reading for one sign. onCreateView inflates the layout, and onViewCreated
 * fills it from fragment arguments keyed "yesterday_..." and from the host activity's "zodiac"
 * intent extra. Labels are prefixed to each value, and the sign also selects the icon drawable.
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

public class YesterdayHoroscope extends Fragment {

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
        return inflater.inflate(R.layout.fragment_yesterday_horoscope, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
//        initialing views
        zodiac_name = getActivity().findViewById(R.id.yesterday_zodiac_name);
        compatibilityView = getActivity().findViewById(R.id.yesterday_Compatibility);
        colorView = getActivity().findViewById(R.id.yesterday_Color);
        mood = getActivity().findViewById(R.id.yesterday_mood);
        lNumber = getActivity().findViewById(R.id.yesterday_lNumber);
        lTime = getActivity().findViewById(R.id.yesterday_lTime);
        description = getActivity().findViewById(R.id.yesterday_description);
        icon = getActivity().findViewById(R.id.yesterday_icon);

//        getting data from bundle
        Bundle bundle = this.getArguments();
        // Arguments are required here; a null bundle makes these reads throw, and any missing key
        // yields null, which prints as "null" after its label.
        String Des = bundle.getString("yesterday_horoscope");
        String comp = bundle.getString("yesterday_Compatibility");
        String color = bundle.getString("yesterday_Color");
        String mod = bundle.getString("yesterday_mood");
        String lNo = bundle.getString("yesterday_lNumber");
        String lTi = bundle.getString("yesterday_lTime");
        // The host intent must supply "zodiac", or toUpperCase below throws; "aries", for example,
        // is shown as "ARIES".
        String zodiac = getActivity().getIntent().getStringExtra("zodiac");
        zodiac_name.setText(zodiac.toUpperCase());
        compatibilityView.setText("Compatibility : "+comp);
        colorView.setText("Color : "+color);
        lNumber.setText("Lucky Number : "+lNo);
        lTime.setText("Lucky Time : "+lTi);
        mood.setText("MOOD : "+mod);
        description.setText(Des);
        //seting proper icon according to zodiac received from last activity
        int resourceId = getResources().getIdentifier("ic_"+zodiac,"drawable",getActivity().getPackageName());
        icon.setImageResource(resourceId);

    }
}
