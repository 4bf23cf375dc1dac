// Stand-in for Banner 1.4 (an image carousel): tap listener, given the 0-based position shown.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
