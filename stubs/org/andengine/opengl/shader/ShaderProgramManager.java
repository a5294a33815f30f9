// Stand-in for AndEngine's ShaderProgramManager (org.andengine.opengl.shader.ShaderProgramManager): the shader programs the engine manages.
package org.andengine.opengl.shader;

import java.util.ArrayList;

public class ShaderProgramManager {
    private final ArrayList<ShaderProgram> programs = new ArrayList<>();

    public void loadShaderProgram(ShaderProgram program) {
        if (!programs.contains(program)) {
            programs.add(program);
        }
    }

    /** After a GL context loss: every program is compiled again on its next use. */
    public void onReload() {
        for (ShaderProgram program : programs) {
            program.compiled = false;
        }
    }
}
