package com.common.android.mkamazonplugin;

import android.app.Activity;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.common.android.utils.AppUtils;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.TLog;
import com.common.android.utils.amz.AmzAdLoaderListener;
import com.common.android.utils.amz.AmzApsAdLoader;

/**
 * Requests an APS banner sized for the device and reports the outcome to the listener under a
 * string key.
 */
public class AmzApsBannerLoader extends AmzApsAdLoader {
    public AmzApsBannerLoader(String slotId) {
        super(slotId);
    }

    @Override
    public void onAmzApsLoadAd(final AmzAdLoaderListener listener) {

        TLog.d(TAG, "AmzApsBannerLoader:onAmzApsLoadAd--> slot=", getSlotId());
        Activity mainActivity = CustomActivityManager.getInstance().getMainActivity();
        // Without a main activity no request is made and the listener is never called.
        if (mainActivity == null) return;

        int[] intBannerSize;
        // Tablets get a 728x90 slot and phones a 320x50 slot, so the width and height follow the
        // device class.
        if (AppUtils.isTablet(mainActivity)) {
            intBannerSize = new int[]{728, 90};
        } else {
            intBannerSize = new int[]{320, 50};
        }

        DTBAdSize dtbAdSize = new DTBAdSize(intBannerSize[0], intBannerSize[1], getSlotId()); // Initialize the DTBAdSize object (Banner) by passing in the width, height and the APS Slot UUID

        DTBAdRequest request = new DTBAdRequest(); // Initialize the DTBAdRequest object for the banner
        request.setSizes(dtbAdSize);

        // Issue the Ad Request to the Amazon Publisher Services using loadAd method.
        request.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) { // adError is AdError object, it can be printed out as well
                // Failure and success share one listener method; the first argument names which
                // payload type follows.
                if (listener != null) listener.onAmzApsLoadEnd("amazon_ad_error", adError);
            }

            @Override
            public void onSuccess(DTBAdResponse adResponse) {
                if (listener != null) listener.onAmzApsLoadEnd("amazon_ad_response", adResponse);
            }
        });

    }

}
