// Stand-in for AndEngine's FontManager (org.andengine.opengl.font.FontManager): the fonts the engine manages.
package k.a.f.a;

import java.util.ArrayList;

public class FontManager {
    private final ArrayList<a> fonts = new ArrayList<>();

    public void loadFont(a font) {
        if (!fonts.contains(font)) {
            fonts.add(font);
        }
    }
}
