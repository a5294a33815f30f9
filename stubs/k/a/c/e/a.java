// Stand-in for AndEngine's AlphaModifier (org.andengine.entity.modifier.AlphaModifier).
package k.a.c.e;

public class a extends SpanModifier {
    public a(float duration, float fromAlpha, float toAlpha) {
        super(duration, fromAlpha, toAlpha, 0, 0, null, null);
    }

    @Override
    protected void onSetValues(Object item, float alpha, float unused) {
        ((k.a.c.a) item).setAlpha(alpha);
    }
}
