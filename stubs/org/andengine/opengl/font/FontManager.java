// Stand-in for AndEngine's FontManager (org.andengine.opengl.font.FontManager): the fonts the engine manages.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
    private final ArrayList<Font> fonts = new ArrayList<>();

    public void loadFont(Font font) {
        if (!fonts.contains(font)) {
            fonts.add(font);
        }
    }
}
