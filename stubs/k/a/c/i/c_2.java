// Stand-in for AndEngine's ButtonSprite (org.andengine.entity.sprite.ButtonSprite): a tiled sprite with normal/pressed states that reports clicks.
package k.a.c.i;

import android.view.MotionEvent;

public class c_2 extends TiledSprite {
    public enum b_2 {
        NORMAL,
        PRESSED,
        DISABLED
    }

    public interface OnClickListener {
        void onClick(c_2 button, float localX, float localY);
    }

    /** State. */
    public b_2 Z = b_2.NORMAL;
    private final OnClickListener listener;

    public c_2(float x, float y, k.a.f.c.j.c_2 region, k.a.f.e.e_2 vertexBufferObjectManager, OnClickListener listener) {
        super(x, y, region, vertexBufferObjectManager);
        this.listener = listener;
    }

    /** A scene touch: pressed on ACTION_DOWN inside, clicked on ACTION_UP inside while pressed. */
    public boolean onAreaTouched(k.a.e.a.a event) {
        float localX = P * 0.5f + (event.b - p - P * 0.5f) / u_2;
        float localY = Q * 0.5f + (event.c - q - Q * 0.5f) / v;
        boolean inside = localX >= 0 && localX <= P && localY >= 0 && localY <= Q;
        boolean pressed = Z == b_2.PRESSED;
        if (Z == b_2.DISABLED || (!inside && !pressed)) {
            return false;
        }
        int action = event.e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            Z = b_2.PRESSED;
        } else if (action == MotionEvent.ACTION_CANCEL || !inside) {
            Z = b_2.NORMAL;
        } else if (action == MotionEvent.ACTION_UP) {
            Z = b_2.NORMAL;
            if (pressed && listener != null) {
                listener.onClick(this, localX, localY);
            }
        }
        return true;
    }
}
