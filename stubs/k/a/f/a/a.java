// Stand-in for AndEngine's Font (org.andengine.opengl.font.Font): a typeface at a size and color, with its glyph texture.
package k.a.f.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a implements d_2 {
    private final FontManager fontManager;
    private final k.a.f.c.Texture texture;
    private final Paint paint = new Paint();

    public a(FontManager fontManager, k.a.f.c.Texture texture, Typeface typeface, float size, boolean antiAlias, int color) {
        this.fontManager = fontManager;
        this.texture = texture;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
    }

    /** Loads the glyph texture and registers the font with its manager. */
    public void e() {
        texture.a_5.a(texture);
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
