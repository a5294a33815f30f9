// Stand-in for AndEngine's IEntityModifier (org.andengine.entity.modifier.IEntityModifier) and its listener.
package k.a.c.e;

import org.andengine.util.modifier.IModifier;

public interface d_2 extends IModifier {
    interface a {
        /** The modifier finished. */
        void a(IModifier modifier, Object item);

        /** The modifier started. */
        void f(IModifier modifier, Object item);
    }
}
