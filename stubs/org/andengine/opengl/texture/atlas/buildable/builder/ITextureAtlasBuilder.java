// Stand-in for AndEngine's ITextureAtlasBuilder (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder): places sources in an atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.BaseTextureAtlasSource;

public interface ITextureAtlasBuilder<T extends BaseTextureAtlasSource, A extends BitmapTextureAtlas> {
    void build(A atlas, List<T> sources) throws TextureAtlasBuilderException;

    class TextureAtlasBuilderException extends Exception {
        public TextureAtlasBuilderException(String message) {
            super(message);
        }
    }
}
