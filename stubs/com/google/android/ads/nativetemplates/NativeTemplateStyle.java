// Stand-in for the native template style (com.google.android.ads.nativetemplates.NativeTemplateStyle).
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public ColorDrawable mainBackgroundColor;
}
