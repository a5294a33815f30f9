// Stand-in for AndEngine's DrawType (org.andengine.opengl.vbo.DrawType).
package k.a.f.e;

public enum a {
    STATIC
}
