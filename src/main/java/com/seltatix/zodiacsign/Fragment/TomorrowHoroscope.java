/*
 * Shows tomorrow's reading for one sign. The layout is inflated in onCreateView, and onViewCreated
 * fills it from fragment arguments keyed with the "tomorrow_" prefix and from the host activity's
 * "zodiac" intent extra. Each value is shown after a fixed label, and the sign also chooses the
 * icon drawable.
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

public class TomorrowHoroscope extends Fragment {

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
        return inflater.inflate(R.layout.fragment_tomorrow, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
//        initialing views
        zodiac_name = getActivity().findViewById(R.id.tomorrow_zodiac_name);
        compatibilityView = getActivity().findViewById(R.id.tomorrow_Compatibility);
        colorView = getActivity().findViewById(R.id.tomorrow_Color);
        mood = getActivity().findViewById(R.id.tomorrow_mood);
        lNumber = getActivity().findViewById(R.id.tomorrow_lNumber);
        lTime = getActivity().findViewById(R.id.tomorrow_lTime);
        description = getActivity().findViewById(R.id.tomorrow_description);
        icon = getActivity().findViewById(R.id.tomorrow_icon);

//        getting data from bundle
        Bundle bundle = this.getArguments();
        // Arguments must be set before the fragment is shown; otherwise getArguments is null and
        // these reads throw. An absent key gives null, printed as "null" after its label below.
        String Des = bundle.getString("tomorrow_horoscope");
        String comp = bundle.getString("tomorrow_Compatibility");
        String color = bundle.getString("tomorrow_Color");
        String mod = bundle.getString("tomorrow_mood");
        String lNo = bundle.getString("tomorrow_lNumber");
        String lTi = bundle.getString("tomorrow_lTime");

        //getting zodiac
        String zodiac = getActivity().getIntent().getStringExtra("zodiac");
        // Requires the "zodiac" extra on the host intent, or toUpperCase throws; for example
        // "virgo" is shown as "VIRGO".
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
