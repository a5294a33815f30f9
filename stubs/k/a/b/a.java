// Stand-in for AndEngine's LimitedFPSEngine (org.andengine.engine.LimitedFPSEngine): an engine whose frames last x nanoseconds.
package k.a.b;

public class a extends org.andengine.engine.Engine {
    /** Frame length in nanoseconds, read on every tick. */
    public long x;

    public a(k.a.b.d.b_2 options, int framesPerSecond) {
        super(options);
        x = 1000000000L / framesPerSecond;
    }

    @Override
    protected long frameLengthNanos() {
        return x;
    }
}
