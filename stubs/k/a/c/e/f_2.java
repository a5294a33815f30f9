// Stand-in for AndEngine's MoveModifier (org.andengine.entity.modifier.MoveModifier).
package k.a.c.e;

public class f_2 extends SpanModifier {
    public f_2(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration, fromX, toX, fromY, toY, null, null);
    }

    public f_2(float duration, float fromX, float toX, float fromY, float toY, d_2.a listener) {
        super(duration, fromX, toX, fromY, toY, listener, null);
    }

    public f_2(float duration, float fromX, float toX, float fromY, float toY, easing.Easing easeFunction) {
        super(duration, fromX, toX, fromY, toY, null, easeFunction);
    }

    @Override
    protected void onSetValues(Object item, float x, float y) {
        ((k.a.c.a) item).E(x, y);
    }
}
