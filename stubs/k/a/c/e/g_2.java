// Stand-in for AndEngine's MoveXModifier (org.andengine.entity.modifier.MoveXModifier).
package k.a.c.e;

public class g_2 extends SpanModifier {
    public g_2(float duration, float fromX, float toX) {
        super(duration, fromX, toX, 0, 0, null, null);
    }

    @Override
    protected void onSetValues(Object item, float x, float unused) {
        k.a.c.a entity = (k.a.c.a) item;
        entity.E(x, entity.q);
    }
}
