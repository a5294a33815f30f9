// Stand-in for AndEngine's Scene (org.andengine.entity.scene.Scene): the root entity, drawn through the camera, that takes touches.
package k.a.c.g;

import java.util.ArrayList;

public class c_2 extends k.a.c.a {
    /** Touch areas; the last one added is asked first. */
    public final ArrayList<k.a.c.i.c_2> N = new ArrayList<>();
    /** Touch listener, asked when no touch area took the touch. */
    public a P;
    /** Background enabled. */
    public boolean R;
    /** Touch-area binding on ACTION_DOWN and ACTION_MOVE, scene-listener binding on ACTION_DOWN. */
    public boolean T;
    public boolean U;
    public boolean W;

    /** Detaches the first child with the given tag and returns it, or null. */
    public k.a.c.b_2 P(int tag) {
        if (l != null) {
            for (k.a.c.b_2 child : l) {
                if (((k.a.c.a) child).i == tag) {
                    H(child);
                    return child;
                }
            }
        }
        return null;
    }

    public boolean onSceneTouchEvent(k.a.e.a.a event) {
        for (int index = N.size() - 1; index >= 0; index--) {
            if (N.get(index).onAreaTouched(event)) {
                return true;
            }
        }
        return P != null && P.c(this, event);
    }

    /** Draws the scene with the camera's projection, y pointing down. */
    @Override
    public void l(k.a.f.d.a gl, k.a.b.b.a camera) {
        gl.n.b();
        gl.i(camera.b, camera.c, camera.e, camera.d, -1, 1);
        gl.m.glLoadIdentity();
        super.l(gl, camera);
        gl.k();
    }
}
