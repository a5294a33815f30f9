// Stand-in for AndEngine's ScreenOrientation (org.andengine.engine.options.ScreenOrientation).
package k.a.b.d;

public enum e_2 {
    LANDSCAPE_SENSOR,
    PORTRAIT_SENSOR
}
