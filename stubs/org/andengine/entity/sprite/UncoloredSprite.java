// Stand-in for AndEngine's UncoloredSprite (org.andengine.entity.sprite.UncoloredSprite): a sprite drawn without vertex colors.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class UncoloredSprite extends Sprite {
    public UncoloredSprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }
}
