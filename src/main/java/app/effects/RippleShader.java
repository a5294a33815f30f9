/*
 * A GLSL program that draws a texture with a ring-shaped ripple. The vertex shader only passes
 * positions and texture coordinates through. The fragment shader pushes samples outward inside a
 * ring around center whose radius equals time. link binds the attributes and caches the uniform
 * locations. bind uploads the matrix, texture unit 0 and a fixed center of (0.5, 0.5). time is not
 * set here; its location is kept in timeLocation.
 */
package app.effects;

import android.opengl.GLES20;

import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.shader.ShaderProgram;

public class RippleShader extends ShaderProgram {

	/**
	 * Static, so every instance shares it and each link overwrites it.
	 */
	public static int centerLocation = -1;
	public int timeLocation = -1;
	public int matrixLocation = -1;
	public int textureLocation = -1;

	/**
	 * Only fragments within 0.1 (params.z) of radius time are moved. With time 0.3 and a fragment
	 * 0.35 from center, diff is 0.05 and pow(0.5, 0.8) is about 0.574, so powDiff is about 0.426
	 * and the coordinate shifts about 0.021 outward. At the ring edge diff is ±0.1 and powDiff is
	 * 0, so nothing moves.
	 */
	public RippleShader() {
		super("uniform mat4 u_modelViewProjectionMatrix;\n" +
				"attribute vec4 a_position;\n" +
				"attribute vec2 a_textureCoordinates;\n" +
				"varying vec2 v_textureCoordinates;\n" +
				"void main() {\n" +
					"\tv_textureCoordinates = a_textureCoordinates;\n" +
					"\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
				"}",
				"precision lowp float;\n" +
				"uniform lowp sampler2D u_texture_0;\n" +
				"varying mediump vec2 v_textureCoordinates;\n" +
				"uniform vec2 center;\n" +
				"uniform float time;\n" +
				"const vec3 params = vec3(10.0, 0.8, 0.1);\n" +
				"void main()    \n" +
				"{              \n" +
				   "   mediump vec2 texCoord = v_textureCoordinates;\n" +
				  
				   "   float distance = distance(texCoord, center);\n" +
				   "   if ( (distance <= (time + params.z)) && (distance >= (time - params.z)) )\n" +
				   "   {\n" +
				   "       float diff = (distance - time);\n" +
				   "       float powDiff = 1.0 - pow(abs(diff*params.x), params.y);\n" +
				   "       float diffTime = diff  * powDiff;\n" +
				   "       vec2 diffUV = normalize(texCoord - center);\n" +
				   "       texCoord = texCoord + (diffUV * diffTime);\n" +
				   "   }\n" +
				   "   gl_FragColor = texture2D(u_texture_0, texCoord);\n" +
				"}      \n"

				);
	}

	@Override
	public void bind(GLState pGLState,
			VertexBufferObjectAttributes biAttributes) {
		
		// These shaders declare no attribute at index 1, so that array is switched off before
		// binding; unbind switches it back on.
		GLES20.glDisableVertexAttribArray(1);
		super.bind(pGLState, biAttributes);
		
		GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(this.textureLocation, 0);
		GLES20.glUniform2f(this.centerLocation, 0.5f, 0.5f);	
	}

	@Override
	public void link(GLState pGLState) {
		
		// Attribute locations only take effect when the program is linked, so they are bound
		// before super.link: positions go to slot 0 and texture coordinates to slot 3.
		GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
		GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");
			
		super.link(pGLState);
		
		// Uniform locations exist only after the link, so they are looked up here.
		this.matrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
		this.textureLocation = this.getUniformLocation("u_texture_0");
		this.centerLocation = this.getUniformLocation("center");
		this.timeLocation = this.getUniformLocation("time");
		
	}
	@Override
	 public void unbind(GLState pGLState) {
	        GLES20.glEnableVertexAttribArray(1);
	
	    }
}
