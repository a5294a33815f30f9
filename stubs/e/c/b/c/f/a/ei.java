// Stand-in for RewardItem (com.google.android.gms.ads.reward.RewardItem).
package e.c.b.c.f.a;

public class ei {
    private final int amount;

    public ei(int amount) {
        this.amount = amount;
    }

    /** getAmount */
    public int a() {
        return amount;
    }
}
