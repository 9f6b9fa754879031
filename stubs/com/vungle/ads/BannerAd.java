// Stand-in for the Vungle SDK, which can't be reached here: a banner, whose view is there once it loads,
// laid out at the banner's size.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BannerAd extends BaseAd {
    private final BannerAdSize adSize;
    private View bannerView;

    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId);
        this.adSize = adSize;
    }

    @Override
    void onLoaded() {
        float density = context.getResources().getDisplayMetrics().density;
        bannerView = new FrameLayout(context);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
    }

    /** Releases the banner: it answers no more and its view is gone. */
    public void finishAd() {
        adListener = null;
        bannerView = null;
    }

    public View getBannerView() {
        return bannerView;
    }
}
