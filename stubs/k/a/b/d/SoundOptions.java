// Stand-in for AndEngine's SoundOptions (org.andengine.engine.options.SoundOptions): whether the game needs sound.
package k.a.b.d;

public class SoundOptions {
    public boolean a;
}
