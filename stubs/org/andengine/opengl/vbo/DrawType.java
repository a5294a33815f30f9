// Stand-in for AndEngine's DrawType (org.andengine.opengl.vbo.DrawType).
package org.andengine.opengl.vbo;

public enum DrawType {
    /**
     * Only STATIC here; AndEngine also has DYNAMIC and STREAM.
     */
    STATIC
}
