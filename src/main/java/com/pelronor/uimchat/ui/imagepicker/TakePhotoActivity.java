/*
 * Listens to the camera view. A photo is saved as a JPEG in the photo directory and a thumbnail
 * file is made from it. A video keeps the recorded file and saves its first frame as the
 * thumbnail. Both paths end in back, which sets the result and closes the screen.
 */
package com.pelronor.uimchat.ui.imagepicker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.databinding.ActivityTakePhotoBinding;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimchat.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo or records a video with the camera view and hands it back: RESULT_OK with "path",
 * "thumb_path" and "take_photo" (false for a video).
 */
public class TakePhotoActivity extends AppCompatActivity implements JCameraListener, IUIMActivity {

    private ActivityTakePhotoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_photo);
        binding.cameraview.setJCameraLisenter(this);
    }

    @Override
    public void captureSuccess(Bitmap bitmap) {
        // If saving fails, the toast has already been shown, and the screen stays open with no
        // result set.
        String path = saveBitmap(bitmap, Config.getPhotoSaveDir());
        if (path != null) {
            back(path, ImageUtils.genThumbImgFile(path).getPath(), true);
        }
    }

    @Override
    public void recordSuccess(String url, Bitmap firstFrame) {
        // The first frame goes into the video directory and serves as the thumbnail. The video url
        // is returned exactly as the camera gave it.
        String thumbPath = saveBitmap(firstFrame, Config.getVideoSaveDir());
        if (thumbPath != null) {
            back(url, thumbPath, false);
        }
    }

    private String saveBitmap(Bitmap bitmap, String dir) {
        // The file is named by the current time in milliseconds, with a .jpg extension.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure. JPEG quality is 90 out
        // of 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            UIUtils.showToast(UIUtils.getString(R.string.save_fail));
            return null;
        }
    }

    private void back(String path, String thumbPath, boolean isPhoto) {
        setResult(RESULT_OK, new Intent().putExtra("path", path).putExtra("thumb_path", thumbPath).putExtra("take_photo", isPhoto));
        finish();
    }
}
