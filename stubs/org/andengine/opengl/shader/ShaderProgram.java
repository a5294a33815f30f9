// Stand-in for AndEngine's ShaderProgram (org.andengine.opengl.shader.ShaderProgram): compiles, links and uses a GLES2 program.
package org.andengine.opengl.shader;

import android.opengl.GLES20;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
    /** The GL program id. */
    public int mProgramID = -1;
    boolean compiled;
    private final String vertexShaderSource;
    private final String fragmentShaderSource;

    public ShaderProgram(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public void bind(GLState gl, VertexBufferObjectAttributes attributes) {
        if (!compiled) {
            mProgramID = GLES20.glCreateProgram();
            GLES20.glAttachShader(mProgramID, compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource));
            GLES20.glAttachShader(mProgramID, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource));
            link(gl);
            compiled = true;
        }
        GLES20.glUseProgram(mProgramID);
    }

    public void link(GLState gl) {
        // Links without checking the link status; AndEngine's ShaderProgram throws
        // ShaderProgramLinkException when linking fails.
        GLES20.glLinkProgram(mProgramID);
    }

    public void unbind(GLState gl) {
    }

    public int getUniformLocation(String uniformName) {
        return GLES20.glGetUniformLocation(mProgramID, uniformName);
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        // The compile status is not checked here; AndEngine's ShaderProgram throws
        // ShaderProgramCompileException when a shader fails to compile.
        GLES20.glCompileShader(shader);
        return shader;
    }
}
