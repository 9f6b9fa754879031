// Stand-in for AppLovin MAX, which can't be reached here: the reward of a rewarded ad.
package com.applovin.mediation;

public class MaxReward {
    private final int amount;

    public MaxReward(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
