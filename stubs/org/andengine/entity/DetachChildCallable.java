// Stand-in for AndEngine's Entity PARAMETERCALLABLE_DETACHCHILD (the anonymous ParameterCallable in org.andengine.entity.Entity): clears the parent of a child taken out of a children list.
package org.andengine.entity;

import org.andengine.util.call.ParameterCallable;

@SuppressWarnings("rawtypes")
public class DetachChildCallable implements ParameterCallable {
    /**
     * AndEngine's callable then calls onDetached; this one only clears the parent.
     */
    public void call(Object child) {
        ((Entity) child).setParent(null);
    }
}
