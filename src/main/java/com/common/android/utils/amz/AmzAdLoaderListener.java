package com.common.android.utils.amz;

/**
 * The key tells whether the result is a response or an error.
 */
public interface AmzAdLoaderListener {
    /**
     * @param key "amazon_ad_response" with a DTBAdResponse, or "amazon_ad_error" with an AdError
     */
    void onAmzApsLoadEnd(String key, Object result);
}
