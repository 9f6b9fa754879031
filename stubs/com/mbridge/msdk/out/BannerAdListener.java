// Stand-in for the Mintegral SDK, which can't be reached here: what a banner reports.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(MBridgeIds mBridgeIds, String msg);

    void onLoadSuccessed(MBridgeIds mBridgeIds);

    void onLogImpression(MBridgeIds mBridgeIds);

    void onClick(MBridgeIds mBridgeIds);

    void onLeaveApp(MBridgeIds mBridgeIds);

    void showFullScreen(MBridgeIds mBridgeIds);

    void closeFullScreen(MBridgeIds mBridgeIds);

    void onCloseBanner(MBridgeIds mBridgeIds);
}
