// Stand-in for AndEngine's GLState (org.andengine.opengl.util.GLState): the model-view and projection matrix stacks.
package org.andengine.opengl.util;

import android.opengl.Matrix;

/**
 * Only the two matrix stacks are kept here, with none of AndEngine's other GL state such as bound
 * buffers, shaders or blending.
 */
public class GLState {
    public final GLMatrixStack mModelViewGLMatrixStack = new GLMatrixStack();
    public final GLMatrixStack mProjectionGLMatrixStack = new GLMatrixStack();
    private final float[] modelViewProjection = new float[16];

    public float[] getModelViewProjectionGLMatrix() {
        Matrix.multiplyMM(modelViewProjection, 0, mProjectionGLMatrixStack.matrices, mProjectionGLMatrixStack.top, mModelViewGLMatrixStack.matrices, mModelViewGLMatrixStack.top);
        return modelViewProjection;
    }

    public void orthoProjectionGLMatrixf(float left, float right, float bottom, float top, float zNear, float zFar) {
        mProjectionGLMatrixStack.glOrthof(left, right, bottom, top, zNear, zFar);
    }

    public void popModelViewGLMatrix() {
        mModelViewGLMatrixStack.glPopMatrix();
    }

    public void popProjectionGLMatrix() {
        mProjectionGLMatrixStack.glPopMatrix();
    }
}
