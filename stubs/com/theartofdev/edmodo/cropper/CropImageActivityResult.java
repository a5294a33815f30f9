// Stand-in for Android-Image-Cropper's CropImage.ActivityResult (com.theartofdev.edmodo.cropper.CropImage$ActivityResult).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageActivityResult extends CropImageView.CropResult implements Parcelable {
    public CropImageActivityResult(Uri cropped) {
        super(cropped);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the cropped URI is parcelled; the library's result also carries the original URI,
        // the error, the crop points and the rectangle.
        Uri.writeToParcel(dest, mUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageActivityResult> CREATOR = new Creator<CropImageActivityResult>() {
        @Override
        public CropImageActivityResult createFromParcel(Parcel in) {
            return new CropImageActivityResult(Uri.CREATOR.createFromParcel(in));
        }

        @Override
        public CropImageActivityResult[] newArray(int size) {
            return new CropImageActivityResult[size];
        }
    };
}
