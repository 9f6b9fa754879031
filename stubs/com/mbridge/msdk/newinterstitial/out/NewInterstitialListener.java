// Stand-in for the Mintegral SDK, which can't be reached here: what an interstitial reports.
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * The stub handler never calls onAdClicked, onAdCloseWithNIReward or onEndcardShow.
 */
public interface NewInterstitialListener {
    void onLoadCampaignSuccess(MBridgeIds mBridgeIds);

    void onResourceLoadSuccess(MBridgeIds mBridgeIds);

    void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMsg);

    void onShowFail(MBridgeIds mBridgeIds, String errorMsg);

    void onAdShow(MBridgeIds mBridgeIds);

    void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo);

    void onAdClicked(MBridgeIds mBridgeIds);

    void onVideoComplete(MBridgeIds mBridgeIds);

    void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo);

    void onEndcardShow(MBridgeIds mBridgeIds);
}
