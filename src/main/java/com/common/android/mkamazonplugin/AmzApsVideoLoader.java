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
 * Requests an APS video ad with a fixed 320x480 player size regardless of device.
 */
public class AmzApsVideoLoader extends AmzApsAdLoader {
    public AmzApsVideoLoader(String slotId) {
        super(slotId);
    }

    @Override
    public void onAmzApsLoadAd(final AmzAdLoaderListener listener) {

        TLog.d(TAG, "AmzApsVideoLoader:onAmzApsLoadAd--> slot=", getSlotId());

        DTBAdSize dtbAdSize = new DTBAdSize.DTBVideo(320, 480, getSlotId());

        // Setup the request in DTBAdRequest object.
        DTBAdRequest loader = new DTBAdRequest(); // Initialize the DTB AdLoader object
        loader.setSizes(dtbAdSize);

        // Issue the Ad Request to the Amazon Publisher Services using loadAd method.
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) { // adError is AdError object, it can be printed out as well
                // Results go out under the same string keys as the banner and interstitial loaders
                // so one listener can handle all three.
                if (listener != null) listener.onAmzApsLoadEnd("amazon_ad_error", adError);
            }

            @Override
            public void onSuccess(DTBAdResponse adResponse) {
                if (listener != null) listener.onAmzApsLoadEnd("amazon_ad_response", adResponse);
            }
        });

    }

}
