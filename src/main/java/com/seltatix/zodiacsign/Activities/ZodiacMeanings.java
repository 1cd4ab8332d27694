/*
 * Shows one sign's meaning from a bundled JSON asset. onCreate reads the sign and the zodiac set
 * from the launching intent, loads the whole asset for that set and puts the value under the
 * sign's key into the meaning view. It then titles the header with the sign and makes the back
 * arrow finish the screen.
 */
package com.seltatix.zodiacsign.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.zodiacsign.R;

import java.io.IOException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the meaning of the sign passed in "zodiac_meaning", read from the asset of the zodiac
 * passed in "tag": "Rat" with "Chinese" reads the "Rat" key of meanings/Chinese.json.
 */
public class ZodiacMeanings extends AppCompatActivity {
    TextView zodiac_meaning;
    String sign;
    String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_meanings);
        setSupportActionBar(findViewById(R.id.toolbar));
        this.sign = getIntent().getStringExtra("zodiac_meaning");
        this.tag = getIntent().getStringExtra("tag");
        this.zodiac_meaning = findViewById(R.id.zodiac_meaning);
        try {
            // A null tag still forms a path, "meanings/null.json", so it fails at open. The "\\A"
            // delimiter matches only at the start of input, so next() returns the entire asset as
            // one token.
            Scanner scanner = new Scanner(getAssets().open("meanings/" + this.tag + ".json"), "UTF-8");
            this.zodiac_meaning.setText(new JSONObject(scanner.useDelimiter("\\A").next()).getString(this.sign));
            scanner.close();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.actionHeading)).setText(this.sign);
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
