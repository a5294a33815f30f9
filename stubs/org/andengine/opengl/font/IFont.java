// Stand-in for AndEngine's IFont (org.andengine.opengl.font.IFont): measures text.
package org.andengine.opengl.font;

public interface IFont {
    float measureText(String text);

    float getLineHeight();
}
