/*
 * Fetches one day's horoscope for a fixed sign with a Volley POST and writes the fields of the
 * JSON reply into seven TextViews. onCreate calls data(), which creates the queue and adds the
 * request. Volley delivers onResponse on the main thread, so the views are set directly there.
 * onDestroy cancels any pending request and stops the queue.
 */
package com.seltatix.zodiacsign.Activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.seltatix.zodiacsign.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoHoroScope extends AppCompatActivity {
    // Stopped when the screen is destroyed, so its threads don't outlive it.
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_horo_scope);
        data();
    }

    private void data() {
        queue = Volley.newRequestQueue(this);
        // The sign (aries) and the day (today) are fixed in the URL's query string; no request
        // body is supplied.
        StringRequest request = new StringRequest(Request.Method.POST, "https://horoscope-api.example/?sign=aries&day=today", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response", response + "sdfds");
                try {
                    JSONObject obj = new JSONObject(response);
                    // The date_range value is read and discarded, but getString still throws if
                    // the key is absent. All eight keys must therefore be present, because a
                    // missing one jumps to the catch before any setText runs, and the views keep
                    // their layout text.
                    obj.getString("date_range");
                    String currentDate = obj.getString("current_date");
                    String compatibility = obj.getString("compatibility");
                    String mood = obj.getString("mood");
                    String color = obj.getString("color");
                    String luckyNumber = obj.getString("lucky_number");
                    String luckyTime = obj.getString("lucky_time");
                    String description = obj.getString("description");
                    // The views are looked up on each response, after every field has parsed,
                    // rather than once in onCreate.
                    TextView currentDateView = findViewById(R.id.current_date_);
                    TextView descriptionView = findViewById(R.id.description_);
                    TextView moodView = findViewById(R.id.mood);
                    TextView luckyNumberView = findViewById(R.id.lucknumber);
                    TextView luckyColorView = findViewById(R.id.luckColor);
                    TextView compatibilityView = findViewById(R.id.compatibility);
                    TextView luckyTimeView = findViewById(R.id.lucktime);
                    currentDateView.setText(currentDate);
                    compatibilityView.setText(compatibility);
                    moodView.setText(mood);
                    luckyColorView.setText(color);
                    luckyNumberView.setText(luckyNumber);
                    luckyTimeView.setText(luckyTime);
                    descriptionView.setText(description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("response", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the stack trace is printed, and the views keep
                // whatever the layout gave them.
                error.printStackTrace();
            }
        });
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        // The always-true filter cancels every request still in the queue. Volley does not deliver
        // responses for cancelled requests, so onResponse cannot touch the views of a destroyed
        // activity.
        queue.cancelAll(request -> true);
        queue.stop();
        super.onDestroy();
    }
}
