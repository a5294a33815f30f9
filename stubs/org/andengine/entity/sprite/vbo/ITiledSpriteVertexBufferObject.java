// Stand-in for AndEngine's ITiledSpriteVertexBufferObject (org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject): a sprite's vertex buffer.
package org.andengine.entity.sprite.vbo;

import org.andengine.entity.sprite.Sprite;

public interface ITiledSpriteVertexBufferObject {
    void onUpdateVertices(Sprite sprite);
}
