// Stand-in for AndEngine's RotationModifier (org.andengine.entity.modifier.RotationModifier).
package k.a.c.e;

public class i_2 extends SpanModifier {
    public i_2(float duration, float fromRotation, float toRotation) {
        super(duration, fromRotation, toRotation, 0, 0, null, null);
    }

    public i_2(float duration, float fromRotation, float toRotation, d_2.a listener) {
        super(duration, fromRotation, toRotation, 0, 0, listener, null);
    }

    @Override
    protected void onSetValues(Object item, float rotation, float unused) {
        ((k.a.c.a) item).p(rotation);
    }
}
