// Stand-in for Android-Image-Cropper's CropImageOptions (com.theartofdev.edmodo.cropper.CropImageOptions); the app sets none.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    /** validate(): the defaults are valid. */
    public void validate() {
    }

    /**
     * Writes no fields, so any options come back from a parcel as a new default instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions();
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
