// Stand-in for AndEngine's Text (org.andengine.entity.text.Text): a string in a font, as wide and high as the font lays it out.
package k.a.c.j;

public class b_2 extends k.a.c.h.RectangularShape {
    public b_2(float x, float y, k.a.f.a.d_2 font, String text, k.a.f.e.e_2 vertexBufferObjectManager) {
        super(x, y, font.measureText(text), font.getLineHeight());
    }
}
