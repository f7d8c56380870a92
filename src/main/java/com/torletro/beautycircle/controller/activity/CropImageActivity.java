/*
 * Loads the first uri of the "ImageUris" extra into a CropImageView and fixes its aspect ratio
 * when a CropSettings extra is given. The done button compresses the cropped bitmap to JPEG in the
 * cache folder. A failure to load ends the page at once. A failed write finishes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.R;
import com.pf.common.utility.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Crops the first photo of the "ImageUris" extra to the shape its CropSettings ask for; done
 * writes the crop to the cache folder and closes with RESULT_OK and the crop's uri.
 */
public class CropImageActivity extends BaseActivity {
    public enum CropSettings {
        /**
         * An aspect of 1:1 keeps the avatar crop frame square.
         */
        Avatar(1, 1);

        public final int aspectX;
        public final int aspectY;

        CropSettings(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }
    }

    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_crop_image);
        setupTopBar();
        cropView = (CropImageView) findViewById(R.id.bc_crop_image_view);
        CropSettings settings = (CropSettings) getIntent().getSerializableExtra("CropSettings");
        // Without settings, the aspect ratio is not fixed.
        if (settings != null) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(settings.aspectX, settings.aspectY);
        }
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("ImageUris");
        // A missing extra (null list), an empty list or an unreadable image all throw here. Each
        // one closes the page before the done button is wired.
        try {
            cropView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uris.get(0)));
        } catch (Exception e) {
            Log.d("CropImageActivity", "", e);
            finish();
            return;
        }
        findViewById(R.id.bc_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same cache file name is used every time, so each crop overwrites the
                // previous one.
                File file = new File(getCacheDir(), "crop.jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The JPEG is written at quality 90. The result is set only after compress
                    // returns inside the try.
                    cropView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                } catch (Exception e) {
                    Log.d("CropImageActivity", "", e);
                }
                finish();
            }
        });
    }
}
