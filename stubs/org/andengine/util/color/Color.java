// Stand-in for AndEngine's Color (org.andengine.util.color.Color): red, green, blue and alpha from 0 to 1.
package org.andengine.util.color;

/**
 * The fields here are public, where AndEngine keeps them private behind getters and setters.
 */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    public float mRed;
    public float mGreen;
    public float mBlue;
    public float mAlpha;

    public Color(float red, float green, float blue, float alpha) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
        mAlpha = alpha;
    }

    public void set(Color other) {
        mRed = other.mRed;
        mGreen = other.mGreen;
        mBlue = other.mBlue;
        mAlpha = other.mAlpha;
    }
}
