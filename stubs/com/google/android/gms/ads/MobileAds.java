// Stand-in for Google Mobile Ads (not served by the registry): there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** With no ad network there is nothing to initialise, and the listener is never called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
