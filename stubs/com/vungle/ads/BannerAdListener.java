// Stand-in for the Vungle SDK, which can't be reached here.
package com.vungle.ads;

public interface BannerAdListener extends BaseAdListener {
}
