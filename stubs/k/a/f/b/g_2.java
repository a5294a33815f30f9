// Stand-in for AndEngine's ShaderProgram (org.andengine.opengl.shader.ShaderProgram): compiles, links and uses a GLES2 program.
package k.a.f.b;

import android.opengl.GLES20;

public class g_2 {
    /** The GL program id. */
    public int c = -1;
    boolean compiled;
    private final String vertexShaderSource;
    private final String fragmentShaderSource;

    public g_2(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public void a(k.a.f.d.a gl, k.a.f.e.f.c_2 attributes) {
        if (!compiled) {
            c = GLES20.glCreateProgram();
            GLES20.glAttachShader(c, compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource));
            GLES20.glAttachShader(c, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource));
            d(gl);
            compiled = true;
        }
        GLES20.glUseProgram(c);
    }

    public void d(k.a.f.d.a gl) {
        GLES20.glLinkProgram(c);
    }

    public void e(k.a.f.d.a gl) {
    }

    public int c(String uniformName) {
        return GLES20.glGetUniformLocation(c, uniformName);
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
