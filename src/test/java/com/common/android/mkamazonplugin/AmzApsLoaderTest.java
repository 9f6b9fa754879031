/*
 * Checks that the APS loaders give their listener one response under the key "amazon_ad_response",
 * holding a single ad size per request, and give an AdError under "amazon_ad_error" when the slot
 * is empty. The banner size is chosen by screen width. Each test starts a main activity first. The
 * keys and results lists gather every listener call in order, so a test that loads twice must
 * clear them in between.
 */
package com.common.android.mkamazonplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.common.android.Loopers;
import com.common.android.PluginEvents;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.amz.AmzAdLoaderListener;
import com.common.android.utils.amz.AmzApsAdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmzApsLoaderTest {
    /**
     * Keys and results grow in step, one entry each per listener call, so results.get(0) is the
     * answer that came with keys.get(0).
     */
    private final List<String> keys = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private final AmzAdLoaderListener listener = (key, result) -> {
        keys.add(key);
        results.add(result);
    };

    @Before
    public void startMainActivity() {
        PluginEvents.startMainActivity();
    }

    /** The one ad size of the response that the loader got, as "WxH slot". */
    private String load(AmzApsAdLoader loader) {
        loader.onAmzApsLoadAd(listener);
        // Idling the main looper lets any posted answer reach the listener before the lists are
        // checked.
        Loopers.idleMain();
        assertEquals(List.of("amazon_ad_response"), keys);
        List<DTBAdSize> ads = ((DTBAdResponse) results.get(0)).getDTBAds();
        // Exactly one size must come back, so a request for several sizes fails here instead of
        // returning the first one.
        assertEquals(1, ads.size());
        return ads.get(0).toString();
    }

    @Test
    public void phoneBannerIs320x50() {
        assertEquals("320x50 slot banner-slot", load(new AmzApsBannerLoader("banner-slot")));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBannerIs728x90() {
        // The sw600dp qualifier gives the device a smallest width of 600dp, the tablet case, and
        // the banner then becomes 728x90.
        assertEquals("728x90 slot banner-slot", load(new AmzApsBannerLoader("banner-slot")));
    }

    @Test
    public void interstitialAndVideoAnswerUnderTheSameKey() {
        // An interstitial has no size of its own, so DTBInterstitialAdSize reports 0x0, while
        // video asks for 320x480.
        assertEquals("0x0 slot interstitial-slot", load(new AmzApsInterstitialLoader("interstitial-slot")));
        // Both answers use the same key, so without clearing, the second load would see two keys
        // and fail the List.of check in load.
        keys.clear();
        results.clear();
        assertEquals("320x480 slot video-slot", load(new AmzApsVideoLoader("video-slot")));
    }

    @Test
    public void emptySlotGivesAnErrorAndNoMainActivityNoRequest() {
        // An empty slot gives an AdError under the error key instead of a response.
        new AmzApsBannerLoader("").onAmzApsLoadAd(listener);
        Loopers.idleMain();
        assertEquals(List.of("amazon_ad_error"), keys);
        assertTrue(results.get(0) instanceof AdError);

        CustomActivityManager.getInstance().setMainActivity(null);
        new AmzApsBannerLoader("banner-slot").onAmzApsLoadAd(listener);
        Loopers.idleMain();
        // With no main activity, the loader sends nothing, so the count stays at the one error
        // from the first half.
        assertEquals(1, keys.size());
    }
}
