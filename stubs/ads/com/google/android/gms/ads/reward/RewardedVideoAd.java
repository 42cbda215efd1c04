/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (play-services-ads is served by no registry here):
 * no network and no real ad. A load when no ad is loaded marks one loaded and tells the listener at
 * once; show() plays nothing and tells the listener that the ad opened, started, completed, rewarded
 * and closed. Loads asked for while it shows are ignored, so listeners that reload from these
 * callbacks don't call each other without end.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean showing;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (!loaded && !showing) {
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }
    }

    public void show() {
        if (!loaded || showing || listener == null) {
            return;
        }
        loaded = false;
        showing = true;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
        showing = false;
    }

    public void destroy(Context context) {
        loaded = false;
    }
}
