// Stand-in for AndEngine's Entity (org.andengine.entity.Entity): a scene-tree node with position, scale, rotation, color, tag, children, update handlers and entity modifiers.
package k.a.c;

import java.util.ArrayList;

public class a implements b_2 {
    @SuppressWarnings("unchecked")
    public static final k.a.h.e.b_2<b_2> K = new a$a();

    /** Disposed. */
    public boolean b;
    /** Tag. */
    public int i;
    /** Children, updated and drawn in list order; allocated on the first attach. */
    public k.a.h.c.a.c_2<b_2> l;
    /** Color, alpha included. */
    public final k.a.h.f.a o = new k.a.h.f.a(1, 1, 1, 1);
    /** Position. */
    public float p;
    public float q;
    /** Scale. */
    public float u_2 = 1;
    public float v = 1;
    /** The local-to-parent and parent-to-local transformations changed. */
    public boolean C;
    public boolean D;
    private float rotation;
    private b_2 parent;
    private final ArrayList<k.a.b.c.IUpdateHandler> updateHandlers = new ArrayList<>();
    private final ArrayList<k.a.c.e.d_2> entityModifiers = new ArrayList<>();

    @Override
    public float X() {
        return p;
    }

    @Override
    public float f0() {
        return q;
    }

    @Override
    public void p(float degrees) {
        rotation = degrees;
        C = true;
        D = true;
    }

    public void E(float x, float y) {
        p = x;
        q = y;
        C = true;
        D = true;
    }

    public void G(float y) {
        q = y;
        C = true;
        D = true;
    }

    public void z(float scale) {
        u_2 = scale;
        v = scale;
        C = true;
        D = true;
    }

    public void setAlpha(float alpha) {
        o.d = alpha;
        g0();
    }

    public void l0(k.a.h.f.a color) {
        o.c(color);
        g0();
    }

    /** Called after the color changed. */
    public void g0() {
    }

    public boolean D() {
        return parent != null;
    }

    public boolean Q() {
        return parent != null && ((a) parent).H(this);
    }

    public void K(b_2 child) {
        F(child);
        if (l == null) {
            l = new k.a.h.c.a.c_2<>(4);
        }
        l.add(child);
        ((a) child).e0(this);
        ((a) child).k();
    }

    public boolean H(b_2 child) {
        if (l == null || !l.remove(child)) {
            return false;
        }
        ((a) child).e0(null);
        return true;
    }

    public void F(b_2 child) {
        if (((a) child).parent != null) {
            throw new IllegalStateException("The entity already has a parent: " + child);
        }
    }

    public void e0(b_2 parent) {
        this.parent = parent;
    }

    /** Called after the entity was attached. */
    public void k() {
    }

    public void d() {
        if (l != null) {
            for (b_2 child : l) {
                ((a) child).e0(null);
            }
            l.clear();
        }
    }

    public void i() {
        b = true;
    }

    public void j0(k.a.c.e.d_2 modifier) {
        entityModifiers.add(modifier);
    }

    public void N() {
        entityModifiers.clear();
    }

    public void k0(k.a.b.c.IUpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public void unregisterUpdateHandler(k.a.b.c.IUpdateHandler handler) {
        updateHandlers.remove(handler);
    }

    public void O() {
        updateHandlers.clear();
    }

    /** One update: the update handlers, then the entity modifiers (dropping finished ones), then the children. */
    public void onUpdate(float seconds) {
        for (k.a.b.c.IUpdateHandler handler : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(handler)) {
                handler.onUpdate(seconds);
            }
        }
        for (k.a.c.e.d_2 modifier : new ArrayList<>(entityModifiers)) {
            if (entityModifiers.contains(modifier)) {
                modifier.onUpdate(seconds, this);
                if (modifier.isFinished()) {
                    entityModifiers.remove(modifier);
                }
            }
        }
        if (l != null) {
            for (b_2 child : new ArrayList<>(l)) {
                if (((a) child).parent == this) {
                    ((a) child).onUpdate(seconds);
                }
            }
        }
    }

    /** Draws the entity, then its children, under its own transformation. */
    public void l(k.a.f.d.a gl, k.a.b.b.a camera) {
        float centerX = width() * 0.5f;
        float centerY = height() * 0.5f;
        gl.m.b();
        gl.m.glTranslatef(p + centerX, q + centerY);
        gl.m.glRotatef(rotation);
        gl.m.glScalef(u_2, v);
        gl.m.glTranslatef(-centerX, -centerY);
        i0(gl, camera);
        draw(gl, camera);
        postDraw(gl, camera);
        if (l != null) {
            for (b_2 child : new ArrayList<>(l)) {
                ((a) child).l(gl, camera);
            }
        }
        gl.j();
    }

    public void i0(k.a.f.d.a gl, k.a.b.b.a camera) {
    }

    protected void draw(k.a.f.d.a gl, k.a.b.b.a camera) {
    }

    protected void postDraw(k.a.f.d.a gl, k.a.b.b.a camera) {
    }

    /** Size, for the rotation and scale centre. */
    protected float width() {
        return 0;
    }

    protected float height() {
        return 0;
    }
}
