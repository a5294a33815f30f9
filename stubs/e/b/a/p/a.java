// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions).
package e.b.a.p;

import e.b.a.l.m.k_2;
import e.b.a.l.o.c.l;
import e.b.a.l.o.c.q;

public abstract class a {
    /** isScaleOnlyOrNoTransform */
    public boolean z;

    /** skipMemoryCache(boolean): no memory cache here. */
    public a m(boolean skip) {
        return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy): no disk cache here. */
    public a e(k_2 strategy) {
        return this;
    }

    /** transform(DownsampleStrategy, Transformation): the ImageView's scale type does the fitting. */
    public a o(l downsample, q transformation) {
        return this;
    }

    /** signature(Key). */
    public a l(Object key) {
        return this;
    }
}
