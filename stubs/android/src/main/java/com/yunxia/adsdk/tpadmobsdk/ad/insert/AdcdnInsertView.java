// Stand-in for the Adcdn ad SDK (an ad service, not rebuilt): an interstitial ad that loads and shows nothing.
package com.yunxia.adsdk.tpadmobsdk.ad.insert;

import android.app.Activity;

import com.yunxia.adsdk.tpadmobsdk.ad.listener.AdcdnInsertitailAdListener;

public class AdcdnInsertView {
    public AdcdnInsertView(Activity activity, String slotId) {}

    public void setListener(AdcdnInsertitailAdListener listener) {}

    public void loadAd() {}
}
