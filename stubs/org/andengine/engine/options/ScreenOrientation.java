// Stand-in for AndEngine's ScreenOrientation (org.andengine.engine.options.ScreenOrientation).
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_SENSOR,
    PORTRAIT_SENSOR
}
