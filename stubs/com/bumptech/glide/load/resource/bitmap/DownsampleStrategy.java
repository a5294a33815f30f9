// Stand-in for Glide's DownsampleStrategy (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy).
package com.bumptech.glide.load.resource.bitmap;

public class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy();
}
