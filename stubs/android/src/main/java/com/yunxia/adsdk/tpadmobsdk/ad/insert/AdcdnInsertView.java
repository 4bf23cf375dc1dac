// Stand-in for the Adcdn ad SDK (an ad service, not rebuilt): an interstitial ad that has no ad to show, so loading fails.
package com.yunxia.adsdk.tpadmobsdk.ad.insert;

import android.app.Activity;

import com.yunxia.adsdk.tpadmobsdk.ad.listener.AdcdnInsertitailAdListener;

public class AdcdnInsertView {
    private AdcdnInsertitailAdListener listener;

    public AdcdnInsertView(Activity activity, String slotId) {}

    public void setListener(AdcdnInsertitailAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null)
            listener.onADFailed("no ad");
    }
}
