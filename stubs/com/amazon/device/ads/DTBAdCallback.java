// Stand-in for Amazon Publisher Services (APS), which can't be reached here: the answer to a request.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse adResponse);
}
