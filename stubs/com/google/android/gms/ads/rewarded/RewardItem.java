// Stand-in for Google Mobile Ads, which can't be had here: the reward that a user earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
