// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper.CropImageView); only CropResult is used.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    /** CropResult */
    public static class CropResult {
        /** the cropped image file */
        public final Uri mUri;

        public CropResult(Uri cropped) {
            this.mUri = cropped;
        }
    }
}
