// Stand-in for the Adcdn ad SDK (an ad service, not rebuilt): a banner ad view that loads and shows nothing.
package com.yunxia.adsdk.tpadmobsdk.ad.banner;

import android.app.Activity;
import android.view.View;

public class AdcdnBannerView extends View {
    public AdcdnBannerView(Activity activity, String slotId) {
        super(activity);
    }

    public void loadAd() {}
}
