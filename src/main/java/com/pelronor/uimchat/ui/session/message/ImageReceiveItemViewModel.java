/*
 * Shows one received image message. onBind sizes the image view from the message's width and
 * height and loads the picture with Glide, and the tap command opens it full screen in an
 * ImageWatcher viewer. GIF paths load into a separate gifPic view, and bivPic takes over if that
 * load fails. mPath holds the image path from the last bind and is shared by the tap command, the
 * loaders and the viewer's long-press menu. onCreate creates imageWatcherHelper and fetches the
 * SessionViewModel, so it must run before the tap and long-press commands.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemImageReceiveBinding;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimchat.utils.UIUtils;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收到的图片消息
 */
public class ImageReceiveItemViewModel extends BaseMessageItemViewModel<ItemImageReceiveBinding> {


    /**
     * Stays empty until onBind runs for a non-recalled message; a recalled item keeps it empty, so
     * a tap would parse the URL built from an empty path.
     */
    public String mPath = "";


    public ImageReceiveItemViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The viewer gets a single entry: index 0 maps to bivPic, and the list holds one URI, the
     * full-size URL from mPath. It opens only when the status is 1; with any other status the tap
     * builds the lists and does nothing more.
     */
    public BindingCommand btnClickShowBigImage = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            SparseArray<ImageView> indexImages = new SparseArray<>();
            List<Uri> data = new ArrayList<>();
            indexImages.put(0, binding.bivPic);
            data.add(Uri.parse(UrlUtils.getOriginPhotoUrl(mPath)));

            if (((Message) item).getStatus() == 1)
                imageWatcherHelper.show(binding.bivPic, indexImages, data);


        }
    });
    private SessionViewModel sessionViewModel;
    /**
     * Created in onCreate with long-press enabled; the tap command dereferences it, so a tap
     * before onCreate fails.
     */
    public ImageWatcherHelper imageWatcherHelper;
    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Anchored on bivPic; the last argument is the recall notice built from the
            // recall_message string.
            showQFPopup(UIMClient.uimClientParams.isShowForward, sessionViewModel, binding.bivPic, binding.tvNotiMsg, "你" + getContext().getString(R.string.recall_message));
        }
    });


    @Override
    public void onBind(List<Message> items, int position, @Nullable Message dataItem) {
        super.onBind(items, position, dataItem);
        // A recalled message skips sizing and loading entirely, so mPath keeps its previous value
        // and no image is requested.
        if (item.getOperation() == Contant.MessageOptType.REVERT) {
            return;
        }

        mPath = dataItem.getMsgData().getImageMsg().getPath();

        int reqWidth = UIUtils.dip2Px(300);
        int[] dImages = new int[2];
        dImages[0] = dataItem.getMsgData().getImageMsg().getWidth();
        dImages[1] = dataItem.getMsgData().getImageMsg().getHeight();

        // A dimension reported as 0 falls back to 160 dp in pixels, so width 0 and height 480
        // become {dip2Px(160), 480} before scaling.
        if (dImages[0] == 0) {
            dImages[0] = UIUtils.dip2Px(160);
        }
        if (dImages[1] == 0) {
            dImages[1] = UIUtils.dip2Px(160);
        }

        // scaleImageSize turns the raw size into the on-screen size, which becomes bivPic's layout
        // size; gifPic is not resized here.
        int[] newDImages = ImageUtils.scaleImageSize(dImages, getContext());

        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(newDImages[0], newDImages[1]);
        binding.bivPic.setLayoutParams(imgLayoutParams);

        // Any exception while setting up the loads is caught and only printed, so the row is left
        // without an image instead of failing the bind. For example, a null image path makes
        // endsWith throw, and the throw lands here.
        try {
            // The check is case-sensitive, so a path ending in ".GIF" takes the static branch.
            if (mPath.endsWith(".gif")) {

                binding.gifPic.setVisibility(View.VISIBLE);
                binding.bivPic.setVisibility(View.GONE);

                // setGlideHttps is called with the same URL before each Glide request for it.
                HttpTrustAllHosts.setGlideHttps(binding.gifPic.getContext(), UrlUtils.getOriginPhotoUrl(mPath));

                GlideApp.with(binding.gifPic.getContext()).load(UrlUtils.getOriginPhotoUrl(mPath)).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On a failed GIF load the views swap back, and the same URL is loaded
                        // into bivPic as a static, center-cropped image, with ic_picerror as both
                        // placeholder and error image.
                        binding.gifPic.setVisibility(View.GONE);
                        binding.bivPic.setVisibility(View.VISIBLE);

                        HttpTrustAllHosts.setGlideHttps(binding.bivPic.getContext(), UrlUtils.getOriginPhotoUrl(mPath));

                        GlideApp.with(binding.bivPic.getContext()).load(UrlUtils.getOriginPhotoUrl(mPath))
                                .placeholder(R.drawable.ic_picerror)
                                .error(R.drawable.ic_picerror)
                                .centerCrop()
                                .into(binding.bivPic);
                        // Returning false leaves Glide's own failure handling for gifPic in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // false lets Glide put the loaded GIF into gifPic as usual.
                        return false;
                    }
                }).into(binding.gifPic);
            } else {
                HttpTrustAllHosts.setGlideHttps(binding.bivPic.getContext(), UrlUtils.getOriginPhotoUrl(mPath));
                // This request only preloads the center-cropped image into Glide's cache. The next
                // one, with the same options, displays it in bivPic and shows ic_picerror while
                // loading or on error.
                GlideApp.with(binding.bivPic.getContext()).load(UrlUtils.getOriginPhotoUrl(mPath)).centerCrop().preload();
                GlideApp.with(binding.bivPic.getContext()).load(UrlUtils.getOriginPhotoUrl(mPath))
                        .placeholder(R.drawable.ic_picerror)
                        .error(R.drawable.ic_picerror)
                        .centerCrop()
                        .into(binding.bivPic);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cast needs a SessionActivity context and throws otherwise; the sender from getFrom()
     * goes to setAitName.
     */
    public BindingCommand itemHeadLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ((SessionActivity) getContext()).setAitName(((Message) item).getFrom());
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
        imageWatcherHelper = ImageUtils.initImageWatch(true, getContext(), new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView iv, Uri uri, int pos) {
                // The menu gets the full-size URL of whatever mPath holds at the moment of the
                // press.
                showPopupMenu(UrlUtils.getOriginPhotoUrl(mPath));
            }
        });

    }


}
