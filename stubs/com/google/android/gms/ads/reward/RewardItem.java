// Stand-in for RewardItem (com.google.android.gms.ads.reward.RewardItem).
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final int amount;

    /**
     * Only an amount is kept; the SDK's RewardItem also has getType().
     */
    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
