// Stand-in for AndEngine's LoopEntityModifier (org.andengine.entity.modifier.LoopEntityModifier): repeats a modifier forever.
package k.a.c.e;

public class e_2 extends BaseModifier {
    private final d_2 modifier;

    public e_2(d_2 modifier) {
        super(null);
        this.modifier = modifier;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        float used = modifier.onUpdate(secondsElapsed, item);
        if (modifier.isFinished()) {
            modifier.reset();
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        modifier.reset();
    }
}
