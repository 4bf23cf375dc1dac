// Stand-in for the Adcdn ad SDK (an ad service, not rebuilt): interstitial ad events.
package com.yunxia.adsdk.tpadmobsdk.ad.listener;

public interface AdcdnInsertitailAdListener {
    void onADExposure();

    void onADOpen();

    void onADLeftApplication();

    void onADFailed(String msg);

    void onADReceiv();

    void onADClick();

    void onAdClose();
}
