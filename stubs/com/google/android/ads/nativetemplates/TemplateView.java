// Stand-in for the native ad template view (com.google.android.ads.nativetemplates.TemplateView).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    /** the native ad shown */
    public UnifiedNativeAd currentNativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // Only the background; the template also styles text.
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    /** A blank ad has no headline, icon or media to fill in. */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        currentNativeAd = nativeAd;
    }
}
