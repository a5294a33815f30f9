// Stand-in for AndEngine's GLState (org.andengine.opengl.util.GLState): the model-view and projection matrix stacks.
package k.a.f.d;

import android.opengl.Matrix;

public class a {
    public final GLMatrixStack m = new GLMatrixStack();
    public final GLMatrixStack n = new GLMatrixStack();
    private final float[] modelViewProjection = new float[16];

    public float[] g() {
        Matrix.multiplyMM(modelViewProjection, 0, n.matrices, n.top, m.matrices, m.top);
        return modelViewProjection;
    }

    public void i(float left, float right, float bottom, float top, float zNear, float zFar) {
        n.glOrthof(left, right, bottom, top, zNear, zFar);
    }

    public void j() {
        m.glPopMatrix();
    }

    public void k() {
        n.glPopMatrix();
    }
}
