// Stand-in for AndEngine's VertexBufferObjectAttributes (org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes): without GL there are no attribute pointers to set.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
