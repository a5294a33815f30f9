// Stand-in for AndEngine's Camera (org.andengine.engine.camera.Camera): the visible scene rectangle and the surface size.
package org.andengine.engine.camera;

public class Camera {
    /** Scene bounds: b = xMin, c = xMax, d = yMin, e = yMax. */
    public float mXMin;
    public float mXMax;
    public float mYMin;
    public float mYMax;
    /** Surface width and height in pixels. */
    public int mSurfaceWidth;
    public int mSurfaceHeight;
    /** Rescale the bounds when the surface size changes. */
    public boolean mResizeOnSurfaceSizeChanged;

    public Camera(float x, float y, float width, float height) {
        mXMin = x;
        mXMax = x + width;
        mYMin = y;
        mYMax = y + height;
    }

    public void setCenter(float centerX, float centerY) {
        float dx = centerX - (mXMin + mXMax) * 0.5f;
        float dy = centerY - (mYMin + mYMax) * 0.5f;
        mXMin += dx;
        mXMax += dx;
        mYMin += dy;
        mYMax += dy;
    }

    public void setSurfaceSize(int width, int height) {
        if (mResizeOnSurfaceSizeChanged && mSurfaceWidth > 0 && mSurfaceHeight > 0) {
            mXMax = mXMin + (mXMax - mXMin) * width / mSurfaceWidth;
            mYMax = mYMin + (mYMax - mYMin) * height / mSurfaceHeight;
        }
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }
}
