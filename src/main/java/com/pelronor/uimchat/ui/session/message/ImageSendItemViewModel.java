/*
 * Shows one image message sent by the user, preferring the local copy of the file and falling back
 * to the server path. onBind picks the source and records it in mPath and imageFlag, then sizes
 * bivPic and loads it with Glide. The tap command reads the same pair to open an ImageWatcher
 * viewer. At tap time it checks the local file again and switches to the server copy if the file
 * is gone. btnRepeat resends when the status is 2 and pauses the upload otherwise, and onCreate
 * must run first to set up the viewer helper and the SessionViewModel.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemImageSendBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimchat.utils.UIUtils;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自己发送的图片
 */
public class ImageSendItemViewModel extends BaseMessageItemViewModel<ItemImageSendBinding> {

    /**
     * Set to the bound message on each non-recalled bind; this class never reads it back.
     */
    public ObservableField<Message> mMessage = new ObservableField<>();

    public String mPath = "";


    /**
     * Tells which kind of path mPath holds: true for a local file path used as is, false for a
     * server path that goes through UrlUtils.getOriginPhotoUrl before loading.
     */
    public boolean imageFlag = false;


    public ImageSendItemViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 重发信息
     */
    public BindingCommand btnRepeat = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //点击上传失败点击后重发文件消息
            if (item.getStatus() == 2) {
                // Status 2 resends the image on an Rx chain with a scheduler switch, lifecycle
                // binding and RxUtils.loseError. subscribe() takes no handlers.
                IMDataControl.getInstance().sendImageMessage(item)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.bindToLifecycle(getContext()))
                        .compose(RxUtils.loseError()).subscribe();
            } else {
                // Any other status pauses the upload instead of resending.
                IMDataControl.getInstance().pauseUploadMessage(item);

            }

        }
    });

    public BindingCommand btnClickShowBigImage = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SparseArray<ImageView> indexImages = new SparseArray<>();
            List<Uri> data = new ArrayList<>();
            indexImages.put(0, binding.bivPic);

            //如果点击的本地图片不存在则加载网络图片
            if (imageFlag) {
                // The file is checked again because it may have been removed after the bind.
                File f = new File(mPath);
                if (f.exists()) {//本地
                    data.add(getUriForFile(f));
                } else {
                    // With no local file and no server path there is nothing to show, so the tap
                    // ends with a toast.
                    if (item.getMsgData().getImageMsg().getPath() == null) {
                        ToastUtils.showShort("图片不存在！");
                        return;
                    }
                    mPath = item.getMsgData().getImageMsg().getPath();
                    // Switching to the server path here also changes later taps, which then skip
                    // the file check.
                    imageFlag = false;
                    if (!TextUtils.isEmpty(UrlUtils.getOriginPhotoUrl(mPath))) { //网络
                        data.add(Uri.parse(UrlUtils.getOriginPhotoUrl(mPath)));
                    } else {
                        ToastUtils.showShort("图片不存在！");
                        return;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(UrlUtils.getOriginPhotoUrl(mPath))) {
                    data.add(Uri.parse(UrlUtils.getOriginPhotoUrl(mPath)));
                } else {
                    ToastUtils.showShort("图片不存在！");
                    return;
                }
            }
            // The viewer opens only for status 1; for other statuses the tap does nothing, even
            // when a URI was found.
            if (((Message) item).getStatus() == 1) {
                imageWatcherHelper.show(binding.bivPic, indexImages, data);
            }

        }
    });
    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showQFPopup(UIMClient.uimClientParams.isShowForward, sessionViewModel, binding.bivPic, binding.tvNotiMsg, "你" + getContext().getString(R.string.recall_message));
        }
    });
    private SessionViewModel sessionViewModel;
    public ImageWatcherHelper imageWatcherHelper;

    @Override
    public void onBind(List<Message> items, int position, Message dataItem) {
        super.onBind(items, position, dataItem);
        if (item.getOperation() == Contant.MessageOptType.REVERT) {
            return;
        }
        mMessage.set(dataItem);

        // The local attachment wins when its path is set and the file exists; otherwise the server
        // path is used. If that path is null too, the bind stops before sizing or loading, and
        // mPath and imageFlag keep their previous values.
        if (item.getAttachFileLocalPath() == null || !FileUtils.isFileExists(item.getAttachFileLocalPath())) { //本地地址为空则选用网络地址
            if (item.getMsgData().getImageMsg().getPath() == null) {
                return;
            }
            mPath = item.getMsgData().getImageMsg().getPath();
            imageFlag = false;
        } else {
            mPath = item.getAttachFileLocalPath();
            imageFlag = true;
        }

        int[] dImages = new int[2];
        dImages[0] = dataItem.getMsgData().getImageMsg().getWidth();
        dImages[1] = dataItem.getMsgData().getImageMsg().getHeight();

        // Zero dimensions fall back to 160 dp in pixels, so {0, 0} becomes {dip2Px(160),
        // dip2Px(160)} before scaleImageSize fits the size to the screen.
        if (dImages[0] == 0) {
            dImages[0] = UIUtils.dip2Px(160);
        }
        if (dImages[1] == 0) {
            dImages[1] = UIUtils.dip2Px(160);
        }

        int[] newDImages = ImageUtils.scaleImageSize(dImages, getContext());

        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(newDImages[0], newDImages[1]);

        binding.bivPic.setLayoutParams(imgLayoutParams);


        // A local path goes to Glide as is, and a server path is expanded to its full-size URL.
        // The same choice feeds setGlideHttps, the cache preload and the display request, which
        // shows ic_picerror while loading or on error.
        HttpTrustAllHosts.setGlideHttps(binding.bivPic.getContext(),
                (imageFlag) ? mPath : UrlUtils.getOriginPhotoUrl(mPath));
        GlideApp.with(binding.bivPic.getContext())
                .load((imageFlag) ? mPath : UrlUtils.getOriginPhotoUrl(mPath))
                .centerCrop().preload();
        GlideApp.with(binding.bivPic.getContext()).load((imageFlag) ? mPath : UrlUtils.getOriginPhotoUrl(mPath))
                .placeholder(R.drawable.ic_picerror)
                .error(R.drawable.ic_picerror)
                .centerCrop()
                .into(binding.bivPic);


    }

    // 本地文件转 Uri，7.0 及以上经 FileProvider
    private Uri getUriForFile(File file) {
        // A null context or file throws NullPointerException before any conversion.
        if (getContext() == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The authority is the package name plus ".fileProvider", which has to match a
                // provider declared for the app.
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", file);

            } catch (IllegalArgumentException e) {
                // If FileProvider rejects the file, the server URL of the message's image path is
                // used instead, so the viewer loads the network copy.
                uri = Uri.parse(UrlUtils.getOriginPhotoUrl(item.getMsgData().getImageMsg().getPath()));
            }
        } else {
            // Releases below API 24 get a plain file Uri.
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
        // Unlike the tap command, the viewer's long-press menu always gets the server URL of the
        // message's image path, even when a local file was shown.
        imageWatcherHelper = ImageUtils.initImageWatch(true, getContext(), new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView iv, Uri uri, int pos) {
                showPopupMenu(UrlUtils.getOriginPhotoUrl(item.getMsgData().getImageMsg().getPath()));
            }
        });


    }



}
