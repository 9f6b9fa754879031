// Stand-in for the Vungle SDK, which can't be reached here: banner sizes in dp.
package com.vungle.ads;

public enum BannerAdSize {
    BANNER(320, 50), BANNER_LEADERBOARD(728, 90);

    private final int width;
    private final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
