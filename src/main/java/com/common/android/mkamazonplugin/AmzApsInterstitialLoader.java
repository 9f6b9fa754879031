package com.common.android.mkamazonplugin;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.common.android.utils.TLog;
import com.common.android.utils.amz.AmzAdLoaderListener;
import com.common.android.utils.amz.AmzApsAdLoader;

/**
 * Requests a full-screen APS interstitial for the slot; unlike the banner it needs no activity, so
 * it always issues the request.
 */
public class AmzApsInterstitialLoader extends AmzApsAdLoader {
    public AmzApsInterstitialLoader(String slotId) {
        super(slotId);
    }

    @Override
    public void onAmzApsLoadAd(final AmzAdLoaderListener listener) {

        TLog.d(TAG, "AmzApsInterstitialLoader:onAmzApsLoadAd--> slot=", getSlotId());

        // Setup the interstitial size in DTBAdSize object.
        DTBAdSize dTBInAdSize = new DTBAdSize.DTBInterstitialAdSize(getSlotId()); // Initialize the DTBAdSize object (Interstitial) by passing in the APS Slot UUID

        // Setup the request in DTBAdRequest object.
        DTBAdRequest loader = new DTBAdRequest(); // Initialize the DTB AdLoader object
        loader.setSizes(dTBInAdSize);

        // Issue the Ad Request to the Amazon Publisher Services using loadAd method.
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) { // adError is AdError object, it can be printed out as well
                // The key "amazon_ad_error" tells the listener the second argument is an AdError,
                // never a response.
                if (listener != null) listener.onAmzApsLoadEnd("amazon_ad_error", adError);
            }

            @Override
            public void onSuccess(DTBAdResponse adResponse) {
                // The key "amazon_ad_response" marks the payload as a DTBAdResponse for the caller
                // to cast.
                if (listener != null) listener.onAmzApsLoadEnd("amazon_ad_response", adResponse);
            }
        });

    }

}
