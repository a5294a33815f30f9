// Stand-in for AndEngine's AudioOptions (org.andengine.engine.options.AudioOptions): sound and music options.
package k.a.b.d;

public class a {
    public final SoundOptions a = new SoundOptions();
    public final MusicOptions b = new MusicOptions();
}
