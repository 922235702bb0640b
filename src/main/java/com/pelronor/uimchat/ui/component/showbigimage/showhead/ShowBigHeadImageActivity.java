/*
 * Shows one image full screen in a zoomable view inside a swipe-back activity and lets the user
 * save it to the header save directory and the system gallery. The image is either a user's avatar
 * or a plain picture named by the "url" extra. initData reads the intent extras and decides what
 * to load; for avatars it fills either headImg with a remote URL or drawableImg with a bundled
 * resource id, and those two fields later pick the save path used by the bottom menu. The
 * toolbar's more button opens showMore for avatars and showPopupMenu for plain pictures, and
 * remote saves report their result as toasts through the shared static handler. A photo picked
 * from the menu comes back through onActivityResult, which shows it and passes its path to the
 * view model.
 */
package com.pelronor.uimchat.ui.component.showbigimage.showhead;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.base.IUIMActivity;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.databinding.ActivityShowBigImageBinding;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.utils.PopupWindowUtils;
import com.pelronor.uimchat.utils.UIUtils;
import com.pelronor.uimchat.utils.dialog.CustomDialog;
import com.pelronor.uimcore.base.BaseActivitySwipe;
import com.pelronor.uimcore.base.IBaseActivity;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * @description : 查看图片
 */
public class ShowBigHeadImageActivity extends BaseActivitySwipe<ActivityShowBigImageBinding, ShowHeadViewModel> implements IBaseActivity, IBaseView, IUIMActivity {
    /**
     * Holds the "url" extra. In avatar mode it is used as a uid (compared with the login uid and
     * looked up in ContactStore), not as a URL.
     */
    private String mUrl;
    private PopupWindow mPopupWindow;
    private FrameLayout mView;
    /**
     * Taken from the "isHead" extra. It selects avatar or plain-picture mode both when loading and
     * when choosing which menu the more button opens.
     */
    private boolean mHead;

    /**
     * Nonzero means the shown avatar is a bundled resource, so saving decodes that resource
     * instead of downloading. It is reset to 0 when a new photo is picked.
     */
    private int drawableImg = 0;
    /**
     * The URL or local path to save when drawableImg is 0. If it is empty, the save item of
     * showMore does nothing.
     */
    private String headImg = "";

    /**
     * 展示图片大图预览的时候不会显示拍照选项了
     */
    private boolean showBig = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show_big_image;
    }

    @Override
    public void initView() {

    }

    @Override
    public int initVariableId() {
        return BR.showVM;
    }

    @Override
    public void initData() {
        viewModel.mCompositeDisposable.set(compositeDisposable);

        mUrl = getIntent().getStringExtra("url");
        mHead = getIntent().getBooleanExtra("isHead", false);
        showBig = getIntent().getBooleanExtra("showBig", false);

        binding.titleInclude.ibToolbarMore.setVisibility(View.VISIBLE);

        // An empty url without isHead leaves nothing to show, so the activity closes. With isHead
        // it falls back to the logged-in user's own avatar.
        if (TextUtils.isEmpty(mUrl)) {
            if (!mHead) {
                finish();
                return;
            } else {
                mUrl = MainStore.ins().getLoginUid();
            }
        }

        binding.pv.enable();

        if (mHead) {
            //用户头像
            viewModel.title.set(UIUtils.getString(R.string.header_pic));
            User mUser;
            // The own uid is resolved from MainStore's login user and any other uid from
            // ContactStore's cache. A cache miss gives null and ends in the unknown-head branch
            // below.
            if (mUrl.equals(MainStore.ins().getLoginUid())) {
                mUser = MainStore.ins().getLoginUser();
            } else {
                mUser = ContactStore.ins().getUserByUidInCahe(mUrl);
            }
            if (mUser != null) {
                viewModel.mUid.set(mUser.getUid());
            }

            // Fallback order is avatar URL, then sex 2 (woman drawable), then sex 1 (man
            // drawable), then the unknown head. Example: a user with no avatar and sex 1 sets
            // drawableImg to contact_man, so a later save writes that bundled image.
            if (mUser != null && !TextUtils.isEmpty(mUser.getAvatar())) {
                headImg = UrlUtils.getOriginPhotoUrl(mUser.getAvatar());
                HttpTrustAllHosts.setGlideHttps(this, UrlUtils.getOriginPhotoUrl(mUser.getAvatar()));
                // If the download fails, the view shows the unknown head, but headImg still holds
                // the URL, so a save will still try to download it.
                GlideApp.with(this).load(UrlUtils.getOriginPhotoUrl(mUser.getAvatar())).error(R.mipmap.ic_unknown_head).fallback(R.mipmap.ic_unknown_head).into(binding.pv);
            } else if (mUser != null && mUser.getSex() == 2) {
                drawableImg = R.mipmap.contact_woman;
                GlideApp.with(this).load(R.mipmap.contact_woman).into(binding.pv);
            } else if (mUser != null && mUser.getSex() == 1) {
                drawableImg = R.mipmap.contact_man;
                GlideApp.with(this).load(R.mipmap.contact_man).into(binding.pv);
            } else {
                drawableImg = R.mipmap.ic_unknown_head;
                GlideApp.with(this).load(R.mipmap.ic_unknown_head).into(binding.pv);
            }
        } else {//普通图片
            // Plain pictures are shown through UrlUtils.getOriginPhotoUrl with an error drawable
            // on failure. drawableImg and headImg keep their defaults here.
            HttpTrustAllHosts.setGlideHttps(this, UrlUtils.getOriginPhotoUrl(mUrl));
            GlideApp.with(this).load(UrlUtils.getOriginPhotoUrl(mUrl)).error(R.drawable.ic_error).fallback(R.drawable.ic_error).into(binding.pv);
        }

    }

    /**
     * Decodes the resource and writes it as a quality-100 JPEG with a timestamped name in the
     * header save directory. It returns true only if compress and close finish without an
     * exception. The file is not registered with the gallery.
     */
    public boolean saveImg(int drawable) {
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), drawable);
        OutputStream outputStream = null;
        File file = null;
        boolean isSuccess = false;
        try {
            file = new File(Config.getHeaderSaveDir(), System.currentTimeMillis() + "_header.jpg");
            outputStream = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Writes the resource the same way, but first creates the directory (one level, mkdir). On a
     * write error it shows the fail toast and returns early; otherwise it registers the file with
     * the gallery. It runs on the calling thread and shows no success toast.
     */
    public void saveImg(Context context, int drawable) {
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), drawable);
        File appDir = new File(Config.getHeaderSaveDir());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + "_header.jpg";
        File file = new File(appDir, fileName);
        FileOutputStream outputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            UIUtils.showToast(UIUtils.getString(R.string.save_fail));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            UIUtils.showToast(UIUtils.getString(R.string.save_fail));
            return;
        }

        try {
            // insertImage adds a copy to the media store, and the scanner below then scans the
            // saved file itself.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // The one-element array lets the anonymous client reach a connection object that is
            // only assigned after the client is built. connect leads to onMediaScannerConnected,
            // and the connection is closed in onScanCompleted.
            final MediaScannerConnection[] connection = new MediaScannerConnection[1];
            connection[0] = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    connection[0].scanFile(file.getAbsolutePath(), fileName);
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    connection[0].disconnect();
                }
            });
            connection[0].connect();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


    }


    /**
     * @param context  上下文
     * @param headPath 网络图片
     */
    public static void saveToSystemGallery(final Context context, final String headPath) {
        // The subscribe body downloads the image with Glide (submit().get() blocks until the
        // bitmap arrives), writes it as a JPEG, registers it with the media store and scanner,
        // then posts the outcome to the handler.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                HttpTrustAllHosts.setGlideHttps(context, headPath);
                Bitmap bitmap = GlideApp.with(context).asBitmap().load(headPath).submit().get();
                File appDir = new File(Config.getHeaderSaveDir());
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String fileName = System.currentTimeMillis() + "_header.jpg";
                final File file = new File(appDir, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                //将图片写给媒体中心进行数据库更新
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                final MediaScannerConnection[] connection = new MediaScannerConnection[1];
                connection[0] = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                        connection[0].scanFile(file.getAbsolutePath(), fileName);
                    }

                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                        connection[0].disconnect();
                    }
                });
                connection[0].connect();
                // The handler switches on what, which obtainMessage leaves at 0, so this message
                // reaches the success branch. arg1 is set to 0 as well.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("path", file.getAbsolutePath());
                msg.setData(bundle);
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Bitmap>>() {
            @Override
            public ObservableSource<? extends Bitmap> apply(Throwable throwable) throws Exception {
                handler.sendEmptyMessage(-1);
                return Observable.empty();
            }
        }).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(context))
                .subscribe(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable bitmap) throws Exception {
                        handler.sendEmptyMessage(-1);
                    }
                });
    }


    private static MediaScannerConnection mMediaonnection;
    /**
     * Static and shared by every saveToSystemGallery call: what 0 shows the success toast and what
     * -1 shows the fail toast. The Handler() constructor binds to the looper of the thread that
     * loads the class.
     */
    private static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();
                    String path = data.getString("path");
                    UIUtils.showToast(UIUtils.getString(R.string.save_success));

                    break;
                case -1:
                    UIUtils.showToast(UIUtils.getString(R.string.save_fail));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Asks the media scanner to pick up one file. From N on it uses a FileProvider uri with
     * authority package name plus ".fileProvider", from KITKAT to below N a file uri, and below
     * KITKAT a media-mounted broadcast for all external storage.
     */
    private static void getUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } else {// 4.4以下系统，使用该方法更新相册图片
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }


    /**
     * Writes bmp as a JPEG, or the raw data bytes when bmp is null, to directory/name, creating
     * directories as needed. It then inserts a MediaStore row and returns its uri, or null on an
     * IO failure. An existing file is not rewritten but is still registered.
     */
    public static Uri insertImage(ContentResolver cr, String title, long dateTaken, String directory, String name, Bitmap bmp, byte[] data) {

        // This is plain concatenation, so directory must end with a separator. Example:
        // "/sdcard/a/" + "b.jpg" gives "/sdcard/a/b.jpg", while "/sdcard/a" would give
        // "/sdcard/ab.jpg" even though the file is written to /sdcard/a/b.jpg.
        String filePath = directory + name;

        OutputStream outputStream = null;
        try {
            try {
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(directory, name);
                // 文件已存在时不再写入，仍登记到媒体库
                if (file.createNewFile()) {
                    outputStream = new FileOutputStream(file);
                    if (bmp != null) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } else {
                        outputStream.write(data);
                    }
                }
            } catch (FileNotFoundException ex) {
                return null;
            } catch (IOException ex) {
                return null;
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                }
            }
        }

        // Save the name and description of the image.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, filePath);

        Uri url = null;
        // The uri of the new row is returned unchanged, so a failed insert also yields null.
        url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        return url;
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public void initListener() {
        // Avatars get the bottom menu with photo picking and saving; plain pictures get only the
        // save-to-phone menu.
        binding.titleInclude.ibToolbarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHead) {
                    showMore();
                } else {
                    showPopupMenu();
                }
            }
        });
    }


    /**
     * 底部弹出
     */
    public void showMore() {
        UIMApp.setSelectLimit(1);
        View vv = View.inflate(this, R.layout.menu_head_down, null);
        final PopupWindow popupWindowAtLocationBottom = PopupWindowUtils.getPopupWindowAtLocationBottom(vv, -1, -2, getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //checkout photo
        if (showBig) {
            vv.findViewById(R.id.tvCheckInPhoto).setVisibility(View.GONE);
        }

        vv.findViewById(R.id.tvCheckInPhoto).setOnClickListener(
                v -> {
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    // The picker's result returns to onActivityResult under REQUEST_IMAGE_PICKER.
                    startActivityForResult(intent, REQUEST_IMAGE_PICKER);

                    popupWindowAtLocationBottom.dismiss();
                }
        );

        vv.findViewById(R.id.tvSavaImage).setOnClickListener(
                v -> {
                    // A bundled drawable is saved at once on this thread. Otherwise headImg (a
                    // remote URL, or a local path after a pick) goes through the asynchronous
                    // Glide download in saveToSystemGallery.
                    if (drawableImg != 0) {
                        saveImg(this, drawableImg);

                    } else {
                        if (!TextUtils.isEmpty(headImg)) {
                            saveToSystemGallery(this, headImg);
                        }
                    }

                    popupWindowAtLocationBottom.dismiss();
                }
        );
    }

    /**
     * 底部弹出保存菜单
     */
    private void showPopupMenu() {
        // The menu view is built once and reused on later opens. The popup itself is created anew
        // on each call and cleared after its item is clicked.
        if (mView == null) {
            mView = new FrameLayout(this);
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mView.setBackgroundColor(UIUtils.getColor(R.color.white));
            {
                TextView v = new TextView(this);
                v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(45)));
                v.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                v.setPadding(UIUtils.dip2Px(20), 0, 0, 0);
                v.setTextColor(UIUtils.getColor(R.color.gray0));
                v.setTextSize(14);
                v.setText(UIUtils.getString(R.string.save_to_phone));
                mView.addView(v);
                v.setOnClickListener(view -> {
                    if (mUrl.startsWith("file")) {
                        // copy  to local
                        File file = new File(Uri.parse(mUrl).getPath());
                        UIUtils.showToast(UIUtils.getString(copyToDisk(file) ? R.string.save_success : R.string.save_fail));
                    } else {
                        saveToSystemGallery(this, UrlUtils.getOriginPhotoUrl(mUrl));
                    }
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                });
            }

        }
        mPopupWindow = PopupWindowUtils.getPopupWindowAtLocation(mView, -1, -2, getWindow().getDecorView().getRootView(),
                Gravity.BOTTOM, 0, 0);

        // The window is darkened while the popup shows, and this listener lightens it again on any
        // dismissal.
        mPopupWindow.setOnDismissListener(() -> {
            PopupWindowUtils.makeWindowLight(ShowBigHeadImageActivity.this);
        });
        PopupWindowUtils.makeWindowDark(this);
    }

    /**
     * Copies the source one byte at a time into a timestamped file in the header save directory.
     * It returns false on any read, write or close error, and the copy is not registered with the
     * gallery.
     */
    private boolean copyToDisk(File source) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            File outPutFile = new File(Config.getHeaderSaveDir(), System.currentTimeMillis() + "_header.jpg");
            outputStream = new FileOutputStream(outPutFile);
            int read = 0;
            while ((read = inputStream.read()) != -1) {
                outputStream.write(read);
            }
        } catch (java.io.IOException e) {
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }

            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Request code shared by startActivityForResult in showMore and the check in onActivityResult.
     */
    public static final int REQUEST_IMAGE_PICKER = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004: 选图结果
        if (requestCode == REQUEST_IMAGE_PICKER && resultCode == 1004) {
            // Each returned ImageItem is shown and its path is passed to viewModel.setUserImage
            // inside an Observable. With several items, the last one stays displayed and in
            // headImg.
            if (data != null) {
                boolean isOrigin = data.getBooleanExtra("isOrigin", false);

                ArrayList<ImageItem> imagesList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                Log.e("UIM", isOrigin ? "发原图" : "不发原图");

                for (final ImageItem image : imagesList) {
                    final File imageFileSource = new File(image.path);
                    if (imageFileSource != null && imageFileSource != null) {
                        GlideApp.with(ShowBigHeadImageActivity.this).load(imageFileSource).into(binding.pv);
                        // Clearing drawableImg makes a later save use headImg, which now holds the
                        // local path of the picked file.
                        drawableImg = 0;
                        headImg = image.path;

                        // 上传图片
                        if (viewModel != null) {
                            Observable.create(new ObservableOnSubscribe<Object>() {
                                @Override
                                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                    viewModel.setUserImage(imageFileSource.getPath());
                                }
                            })
                                    .compose(RxUtils.loseError())
                                    .subscribe();

                        }

                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same byte-by-byte copy as copyToDisk, but the source is an OkHttp response body stream. It
     * returns false on any IO error, including a failed close.
     */
    private boolean saveToDisk(ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = body.byteStream();
            File outPutFile = new File(Config.getHeaderSaveDir(), System.currentTimeMillis() + "_header.jpg");
            outputStream = new FileOutputStream(outPutFile);
            int read = 0;
            while ((read = inputStream.read()) != -1) {
                outputStream.write(read);
            }
        } catch (java.io.IOException e) {
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }

            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        CustomDialog.clearDialog();
        super.onDestroy();
    }
}
