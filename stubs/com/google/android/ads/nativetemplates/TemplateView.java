// Stand-in for the native ad template view (com.google.android.ads.nativetemplates.TemplateView).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.c.b.a.a.a;
import e.c.b.c.a.y.k_2;

public class TemplateView extends FrameLayout {
    /** the native ad shown */
    public k_2 d;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(a styles) {
        if (styles.a != null) {
            setBackground(styles.a);
        }
    }

    /** A blank ad has no headline, icon or media to fill in. */
    public void setNativeAd(k_2 nativeAd) {
        d = nativeAd;
    }
}
