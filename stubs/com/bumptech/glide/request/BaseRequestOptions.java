// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public abstract class BaseRequestOptions {
    public boolean isScaleOnlyOrNoTransform;

    /** skipMemoryCache(boolean): no memory cache here. */
    public BaseRequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy): no disk cache here. */
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** transform(DownsampleStrategy, Transformation): the ImageView's scale type does the fitting. */
    public BaseRequestOptions transform(DownsampleStrategy downsample, FitCenter transformation) {
        return this;
    }

    public BaseRequestOptions signature(Object key) {
        // The key is ignored; Glide puts it in cache keys.
        return this;
    }
}
