// Stand-in for AndEngine's ParallelEntityModifier (org.andengine.entity.modifier.ParallelEntityModifier): runs modifiers together until all have finished.
package k.a.c.e;

public class h_2 extends BaseModifier {
    private final d_2[] modifiers;

    public h_2(d_2... modifiers) {
        super(null);
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (isFinished()) {
            return 0;
        }
        float used = 0;
        boolean allFinished = true;
        for (d_2 modifier : modifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
            }
            allFinished &= modifier.isFinished();
        }
        if (allFinished) {
            finish(item);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (d_2 modifier : modifiers) {
            modifier.reset();
        }
    }
}
