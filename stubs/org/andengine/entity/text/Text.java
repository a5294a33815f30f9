// Stand-in for AndEngine's Text (org.andengine.entity.text.Text): a string in a font, as wide and high as the font lays it out.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
    public Text(float x, float y, IFont font, String text, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, font.measureText(text), font.getLineHeight());
    }
}
