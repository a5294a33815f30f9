// Stand-in for AndEngine's VertexBufferObjectManager (org.andengine.opengl.vbo.VertexBufferObjectManager): without GL there are no buffers to delete.
package org.andengine.opengl.vbo;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;

public class VertexBufferObjectManager {
    public void onUnloadVertexBufferObject(ITiledSpriteVertexBufferObject vertexBufferObject) {
    }
}
