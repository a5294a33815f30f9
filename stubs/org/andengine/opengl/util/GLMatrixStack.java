// Stand-in for AndEngine's GLMatrixStack (org.andengine.opengl.util.GLMatrixStack): a stack of 4x4 matrices.
package org.andengine.opengl.util;

import android.opengl.Matrix;

/**
 * Overflow and underflow throw IllegalStateException here, where AndEngine throws its own matrix
 * stack exceptions; translate and scale take only x and y, and rotation is only about z.
 */
public class GLMatrixStack {
    final float[] matrices = new float[16 * 32];
    int top;

    GLMatrixStack() {
        Matrix.setIdentityM(matrices, 0);
    }

    /** Pushes a copy of the current matrix. */
    public void glPushMatrix() {
        if (top + 16 >= matrices.length) {
            throw new IllegalStateException("GL matrix stack overflow");
        }
        System.arraycopy(matrices, top, matrices, top + 16, 16);
        top += 16;
    }

    public void glPopMatrix() {
        if (top == 0) {
            throw new IllegalStateException("GL matrix stack underflow");
        }
        top -= 16;
    }

    public void glLoadIdentity() {
        Matrix.setIdentityM(matrices, top);
    }

    public void glTranslatef(float x, float y) {
        Matrix.translateM(matrices, top, x, y, 0);
    }

    public void glRotatef(float degrees) {
        Matrix.rotateM(matrices, top, degrees, 0, 0, 1);
    }

    public void glScalef(float x, float y) {
        Matrix.scaleM(matrices, top, x, y, 1);
    }

    public void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar) {
        Matrix.orthoM(matrices, this.top, left, right, bottom, top, zNear, zFar);
    }
}
