// Stand-in for AndEngine's VertexBufferObjectManager (org.andengine.opengl.vbo.VertexBufferObjectManager): without GL there are no buffers to delete.
package k.a.f.e;

public class e_2 {
    public void a(k.a.c.i.i.e_2 vertexBufferObject) {
    }
}
