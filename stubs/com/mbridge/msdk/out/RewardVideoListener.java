// Stand-in for the Mintegral SDK, which can't be reached here: what a rewarded ad reports.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onLoadSuccess(MBridgeIds mBridgeIds);

    void onVideoLoadSuccess(MBridgeIds mBridgeIds);

    void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg);

    void onShowFail(MBridgeIds mBridgeIds, String errorMsg);

    void onAdShow(MBridgeIds mBridgeIds);

    void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo);

    void onVideoAdClicked(MBridgeIds mBridgeIds);

    void onVideoComplete(MBridgeIds mBridgeIds);

    void onEndcardShow(MBridgeIds mBridgeIds);
}
