// Stand-in for AndEngine's MusicOptions (org.andengine.engine.options.MusicOptions): whether the game needs music.
package k.a.b.d;

public class MusicOptions {
    public boolean a;
}
