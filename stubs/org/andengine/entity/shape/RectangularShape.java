// Stand-in for AndEngine's RectangularShape (org.andengine.entity.shape.RectangularShape): an entity with a width, a height, a shader program and a blend function.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public abstract class RectangularShape extends Entity {
    private static final VertexBufferObjectAttributes ATTRIBUTES = new VertexBufferObjectAttributes();

    /** Shader program bound before drawing, if any. */
    public ShaderProgram mShaderProgram;
    /** Width and height. */
    public float mWidth;
    public float mHeight;

    protected RectangularShape(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    /**
     * Ignored here; AndEngine uses the pair as the blend function when drawing.
     */
    public void setBlendFunction(int source, int destination) {
    }

    @Override
    public void preDraw(GLState gl, Camera camera) {
        if (mShaderProgram != null) {
            mShaderProgram.bind(gl, ATTRIBUTES);
        }
    }

    @Override
    protected void postDraw(GLState gl, Camera camera) {
        if (mShaderProgram != null) {
            mShaderProgram.unbind(gl);
        }
    }

    @Override
    protected float width() {
        return mWidth;
    }

    @Override
    protected float height() {
        return mHeight;
    }
}
