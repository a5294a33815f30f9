// Stand-in for AndEngine's ShaderProgramManager (org.andengine.opengl.shader.ShaderProgramManager): the shader programs the engine manages.
package k.a.f.b;

import java.util.ArrayList;

public class ShaderProgramManager {
    private final ArrayList<g_2> programs = new ArrayList<>();

    public void a(g_2 program) {
        if (!programs.contains(program)) {
            programs.add(program);
        }
    }

    /** After a GL context loss: every program is compiled again on its next use. */
    public void b() {
        for (g_2 program : programs) {
            program.compiled = false;
        }
    }
}
