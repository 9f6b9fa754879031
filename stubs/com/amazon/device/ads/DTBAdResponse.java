// Stand-in for Amazon Publisher Services (APS), which can't be reached here: a filled bid, one ad a requested size.
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {
    private final List<DTBAdSize> dtbAds;

    DTBAdResponse(List<DTBAdSize> dtbAds) {
        this.dtbAds = dtbAds;
    }

    public List<DTBAdSize> getDTBAds() {
        return dtbAds;
    }

    @Override
    public String toString() {
        return "DTBAdResponse " + dtbAds;
    }
}
