// Stand-in for AndEngine's AudioOptions (org.andengine.engine.options.AudioOptions): sound and music options.
package org.andengine.engine.options;

public class AudioOptions {
    public final SoundOptions mSoundOptions = new SoundOptions();
    public final MusicOptions mMusicOptions = new MusicOptions();
}
