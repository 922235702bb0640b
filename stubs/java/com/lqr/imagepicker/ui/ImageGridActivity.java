// Stand-in for LQRImagePicker (com.lqr.imagepicker): a grid of the device's images (MediaStore), up to
// ImagePicker's limit picked; "send" returns result code 1004 with "extra_result_items" (ImageItem list) and "isOrigin".
package com.lqr.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image query runs on the main thread inside onCreate, while the library scans the
        // media store in the background and groups images by folder.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        final CheckBox origin = new CheckBox(this);
        origin.setText("原图");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            setResult(1004, new Intent().putExtra("extra_result_items", picked).putExtra("isOrigin", origin.isChecked()));
            finish();
        });
        bar.addView(origin);
        bar.addView(send);
        root.addView(bar);
        final GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView image = view != null ? (ImageView) view : new ImageView(ImageGridActivity.this);
                int size = getResources().getDisplayMetrics().widthPixels / 4;
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                // Each cell decodes its file on the main thread at one eighth scale, while the
                // library loads thumbnails through the image loader configured on ImagePicker.
                image.setImageBitmap(BitmapFactory.decodeFile(images.get(position).path, options));
                image.setBackgroundColor(picked.contains(images.get(position)) ? Color.GREEN : Color.TRANSPARENT);
                image.setPadding(4, 4, 4, 4);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = images.get(position);
            if (!picked.remove(item) && picked.size() < ImagePicker.getInstance().getSelectLimit()) {
                picked.add(item);
            }
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
