// Stand-in for AndEngine's MusicOptions (org.andengine.engine.options.MusicOptions): whether the game needs music.
package org.andengine.engine.options;

public class MusicOptions {
    public boolean mNeedsMusic;
}
