// Stand-in for AndEngine's ScaleModifier (org.andengine.entity.modifier.ScaleModifier).
package k.a.c.e;

public class j_2 extends SpanModifier {
    public j_2(float duration, float fromScale, float toScale) {
        super(duration, fromScale, toScale, 0, 0, null, null);
    }

    @Override
    protected void onSetValues(Object item, float scale, float unused) {
        ((k.a.c.a) item).z(scale);
    }
}
