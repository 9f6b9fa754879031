// Stand-in for Amazon Publisher Services (APS), which can't be reached here: a bid request that answers
// later on the main thread, filled when every slot is named and failed when one is empty.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private List<DTBAdSize> sizes = List.of();

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = Arrays.asList(sizes);
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DTBAdSize size : sizes) {
                if (TextUtils.isEmpty(size.getSlotUUID())) {
                    callback.onFailure(new AdError("no slot UUID"));
                    return;
                }
            }
            callback.onSuccess(new DTBAdResponse(sizes));
        });
    }
}
