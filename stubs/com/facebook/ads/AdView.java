// Stand-in for Facebook Audience Network (not served by the registry): a banner that loads
// nothing, as there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
