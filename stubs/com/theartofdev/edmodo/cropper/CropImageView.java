// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper.CropImageView); only CropResult is used.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    /** CropResult */
    public static class b_2 {
        /** the cropped image file */
        public final Uri c;

        public b_2(Uri cropped) {
            this.c = cropped;
        }
    }
}
