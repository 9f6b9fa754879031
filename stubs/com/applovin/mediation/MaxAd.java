// Stand-in for AppLovin MAX, which can't be reached here: a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
