// Stand-in for AndEngine's AlphaModifier (org.andengine.entity.modifier.AlphaModifier).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.SpanModifier;

public class AlphaModifier extends SpanModifier {
    public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
        super(duration, fromAlpha, toAlpha, 0, 0, null, null);
    }

    @Override
    protected void onSetValues(Object item, float alpha, float unused) {
        ((Entity) item).setAlpha(alpha);
    }
}
