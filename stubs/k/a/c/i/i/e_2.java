// Stand-in for AndEngine's ITiledSpriteVertexBufferObject (org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject): a sprite's vertex buffer.
package k.a.c.i.i;

public interface e_2 {
    void B(k.a.c.i.e_2 sprite);
}
