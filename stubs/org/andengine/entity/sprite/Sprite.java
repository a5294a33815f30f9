// Stand-in for AndEngine's Sprite (org.andengine.entity.sprite.Sprite): a rectangle showing a texture region.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
    /** The vertex buffer; without GL it keeps no vertex data, so updating it changes nothing. */
    public final ITiledSpriteVertexBufferObject mSpriteVertexBufferObject = sprite -> { };

    public Sprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, region.getWidth(), region.getHeight());
    }

    /**
     * Ignores region and drawType, which AndEngine uses to draw the region.
     */
    public Sprite(float x, float y, float width, float height, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager,
            DrawType drawType) {
        super(x, y, width, height);
    }

    /** Called after P or Q changed. */
    public void onUpdateVertices() {
        mSpriteVertexBufferObject.onUpdateVertices(this);
    }

    public ITiledSpriteVertexBufferObject getVertexBufferObject() {
        return mSpriteVertexBufferObject;
    }
}
