// Stand-in for AndEngine's SoundOptions (org.andengine.engine.options.SoundOptions): whether the game needs sound.
package org.andengine.engine.options;

public class SoundOptions {
    public boolean mNeedsSound;
}
