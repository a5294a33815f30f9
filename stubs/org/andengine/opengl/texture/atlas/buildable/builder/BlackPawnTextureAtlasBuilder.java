// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder): places the sources in rows, left to right.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.BaseTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<T extends BaseTextureAtlasSource, A extends BitmapTextureAtlas> implements ITextureAtlasBuilder<T, A> {
    private final int borderSpacing;
    private final int sourceSpacing;
    private final int sourcePadding;

    public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int sourcePadding) {
        this.borderSpacing = borderSpacing;
        this.sourceSpacing = sourceSpacing;
        this.sourcePadding = sourcePadding;
    }

    @Override
    public void build(A atlas, List<T> sources) throws TextureAtlasBuilderException {
        int x = borderSpacing;
        int y = borderSpacing;
        int rowHeight = 0;
        int right = atlas.getWidth() - borderSpacing;
        // Sources are placed in the given order, row by row; AndEngine's builder sorts them by
        // size and packs them by splitting free rectangles, so positions, and which sets fit, can
        // differ.
        for (T source : sources) {
            int width = source.width + 2 * sourcePadding;
            int height = source.height + 2 * sourcePadding;
            if (x + width > right) {
                x = borderSpacing;
                y += rowHeight + sourceSpacing;
                rowHeight = 0;
            }
            if (x + width > right || y + height > atlas.getHeight() - borderSpacing) {
                throw new TextureAtlasBuilderException("Could not build the atlas: a " + source.width + "x" + source.height
                        + " source does not fit in " + atlas.getWidth() + "x" + atlas.getHeight());
            }
            source.mTextureX = x + sourcePadding;
            source.mTextureY = y + sourcePadding;
            x += width + sourceSpacing;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
