// Stand-in for AndEngine's AnimatedSprite (org.andengine.entity.sprite.AnimatedSprite): a tiled sprite that cycles through its tiles.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    public AnimatedSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }

    /** animate(frameDurationMillis): nothing draws the tiles here, so there is nothing to cycle. */
    public void animate(long frameDurationMillis) {
    }
}
