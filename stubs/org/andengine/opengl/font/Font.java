// Stand-in for AndEngine's Font (org.andengine.opengl.font.Font): a typeface at a size and color, with its glyph texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import org.andengine.opengl.texture.Texture;

public class Font implements IFont {
    private final FontManager fontManager;
    private final Texture texture;
    private final Paint paint = new Paint();

    public Font(FontManager fontManager, Texture texture, Typeface typeface, float size, boolean antiAlias, int color) {
        this.fontManager = fontManager;
        this.texture = texture;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
    }

    /** Loads the glyph texture and registers the font with its manager. */
    public void load() {
        texture.mTextureManager.loadTexture(texture);
        fontManager.loadFont(this);
    }

    @Override
    public float measureText(String text) {
        return paint.measureText(text);
    }

    @Override
    public float getLineHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
