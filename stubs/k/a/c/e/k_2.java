// Stand-in for AndEngine's SequenceEntityModifier (org.andengine.entity.modifier.SequenceEntityModifier): runs modifiers one after another.
package k.a.c.e;

public class k_2 extends BaseModifier {
    private final d_2[] modifiers;
    private int current;

    public k_2(d_2... modifiers) {
        super(null);
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (isFinished()) {
            return 0;
        }
        float remaining = secondsElapsed;
        while (remaining > 0 && current < modifiers.length) {
            d_2 modifier = modifiers[current];
            remaining -= modifier.onUpdate(remaining, item);
            if (!modifier.isFinished()) {
                break;
            }
            current++;
        }
        if (current == modifiers.length) {
            finish(item);
        }
        return secondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (d_2 modifier : modifiers) {
            modifier.reset();
        }
    }
}
