// Stand-in for AndEngine's ScaleModifier (org.andengine.entity.modifier.ScaleModifier).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.SpanModifier;

public class ScaleModifier extends SpanModifier {
    public ScaleModifier(float duration, float fromScale, float toScale) {
        super(duration, fromScale, toScale, 0, 0, null, null);
    }

    @Override
    protected void onSetValues(Object item, float scale, float unused) {
        ((Entity) item).setScale(scale);
    }
}
