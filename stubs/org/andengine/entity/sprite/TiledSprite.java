// Stand-in for AndEngine's TiledSprite (org.andengine.entity.sprite.TiledSprite): a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    public TiledSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }
}
