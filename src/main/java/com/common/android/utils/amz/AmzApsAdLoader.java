package com.common.android.utils.amz;

/**
 * Loads one kind of APS ad for a slot and reports it to an AmzAdLoaderListener.
 */
public abstract class AmzApsAdLoader {
    /**
     * Shared by every loader, so their log lines carry one tag.
     */
    protected static final String TAG = "AmzApsAdLoader";
    private final String slotId;

    public AmzApsAdLoader(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public abstract void onAmzApsLoadAd(AmzAdLoaderListener listener);
}
