// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper.CropImageActivity).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.theartofdev.edmodo.cropper.CropImageActivityResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Asks for an image (no source is given), writes it to the cache directory as the crop and returns it. */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        Uri picked = data == null ? null : data.getData();
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && picked != null) {
            try {
                // The picked bytes are copied unchanged; no crop area is applied, unlike the
                // library, which crops the image.
                File crop = File.createTempFile("cropped", ".jpg", getCacheDir());
                try (InputStream in = getContentResolver().openInputStream(picked);
                     OutputStream out = new FileOutputStream(crop)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImageActivityResult(Uri.fromFile(crop))));
            } catch (Exception e) {
                // A failure ends as RESULT_CANCELED here; the library returns result code 204 with
                // the error in the result.
                Log.e("CropImageActivity", "Failed to save the cropped image", e);
            }
        }
        finish();
    }
}
