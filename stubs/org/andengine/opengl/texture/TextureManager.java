// Stand-in for AndEngine's TextureManager (org.andengine.opengl.texture.TextureManager): the textures the engine manages.
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
    private final ArrayList<Texture> managed = new ArrayList<>();

    /** Marks the texture as managed and due for upload; false if it already was managed. */
    public boolean loadTexture(Texture texture) {
        texture.mUpdateOnHardwareNeeded = true;
        if (managed.contains(texture)) {
            return false;
        }
        managed.add(texture);
        return true;
    }
}
