// Stand-in for AndEngine's ButtonSprite (org.andengine.entity.sprite.ButtonSprite): a tiled sprite with normal/pressed states that reports clicks.
package org.andengine.entity.sprite;

import android.view.MotionEvent;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Only the state changes here; AndEngine's ButtonSprite also shows the tile that belongs to the
 * new state.
 */
public class ButtonSprite extends TiledSprite {
    public enum State {
        NORMAL,
        PRESSED,
        DISABLED
    }

    public interface OnClickListener {
        void onClick(ButtonSprite button, float localX, float localY);
    }

    public State mState = State.NORMAL;
    private final OnClickListener listener;

    public ButtonSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vertexBufferObjectManager, OnClickListener listener) {
        super(x, y, region, vertexBufferObjectManager);
        this.listener = listener;
    }

    /** A scene touch: pressed on ACTION_DOWN inside, clicked on ACTION_UP inside while pressed. */
    public boolean onAreaTouched(TouchEvent event) {
        // Only position and scale are undone here; AndEngine's ButtonSprite also undoes rotation
        // and skew when it maps a touch into the button.
        float localX = mWidth * 0.5f + (event.mX - mX - mWidth * 0.5f) / mScaleX;
        float localY = mHeight * 0.5f + (event.mY - mY - mHeight * 0.5f) / mScaleY;
        boolean inside = localX >= 0 && localX <= mWidth && localY >= 0 && localY <= mHeight;
        boolean pressed = mState == State.PRESSED;
        if (mState == State.DISABLED || (!inside && !pressed)) {
            return false;
        }
        int action = event.mMotionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mState = State.PRESSED;
        } else if (action == MotionEvent.ACTION_CANCEL || !inside) {
            mState = State.NORMAL;
        } else if (action == MotionEvent.ACTION_UP) {
            mState = State.NORMAL;
            if (pressed && listener != null) {
                listener.onClick(this, localX, localY);
            }
        }
        return true;
    }
}
