// Stand-in for the native template style (com.google.android.ads.nativetemplates.NativeTemplateStyle).
package e.c.b.a.a;

import android.graphics.drawable.ColorDrawable;

public class a {
    /** mainBackgroundColor */
    public ColorDrawable a;
}
