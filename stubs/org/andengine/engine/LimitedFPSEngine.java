// Stand-in for AndEngine's LimitedFPSEngine (org.andengine.engine.LimitedFPSEngine): an engine whose frames last x nanoseconds.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends org.andengine.engine.Engine {
    /** Frame length in nanoseconds, read on every tick. */
    public long mPreferredFrameLengthNanoseconds;

    public LimitedFPSEngine(EngineOptions options, int framesPerSecond) {
        super(options);
        mPreferredFrameLengthNanoseconds = 1000000000L / framesPerSecond;
    }

    @Override
    protected long frameLengthNanos() {
        return mPreferredFrameLengthNanoseconds;
    }
}
