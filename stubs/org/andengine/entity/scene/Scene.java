// Stand-in for AndEngine's Scene (org.andengine.entity.scene.Scene): the root entity, drawn through the camera, that takes touches.
package org.andengine.entity.scene;

import java.util.ArrayList;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Scene extends Entity {
    /** Touch areas; the last one added is asked first. */
    public final ArrayList<ButtonSprite> mTouchAreas = new ArrayList<>();
    /** Touch listener, asked when no touch area took the touch. */
    public IOnSceneTouchListener mOnSceneTouchListener;
    /** Background enabled. */
    public boolean mBackgroundEnabled;
    /** Touch-area binding on ACTION_DOWN and ACTION_MOVE, scene-listener binding on ACTION_DOWN. */
    public boolean mTouchAreaBindingOnActionDownEnabled;
    public boolean mTouchAreaBindingOnActionMoveEnabled;
    public boolean mOnSceneTouchListenerBindingOnActionDownEnabled;

    /** Detaches the first child with the given tag and returns it, or null. */
    public IEntity detachChild(int tag) {
        if (mChildren != null) {
            for (IEntity child : mChildren) {
                if (((Entity) child).mTag == tag) {
                    detachChild(child);
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Ignores the binding flags, which in AndEngine keep sending a touch to whatever took its
     * ACTION_DOWN.
     */
    public boolean onSceneTouchEvent(TouchEvent event) {
        for (int index = mTouchAreas.size() - 1; index >= 0; index--) {
            if (mTouchAreas.get(index).onAreaTouched(event)) {
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, event);
    }

    /** Draws the scene with the camera's projection, y pointing down. */
    @Override
    public void onDraw(GLState gl, Camera camera) {
        gl.mProjectionGLMatrixStack.glPushMatrix();
        gl.orthoProjectionGLMatrixf(camera.mXMin, camera.mXMax, camera.mYMax, camera.mYMin, -1, 1);
        gl.mModelViewGLMatrixStack.glLoadIdentity();
        super.onDraw(gl, camera);
        gl.popProjectionGLMatrix();
    }
}
