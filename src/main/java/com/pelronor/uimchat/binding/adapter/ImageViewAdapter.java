/*
 * Data-binding adapters that load images into ImageViews with Glide: remote URLs from the url,
 * merge-image and avatar attributes, a plain resource id, and a fixed icon for audio or video call
 * messages. Each URL path is first mapped through UrlUtils.getOriginPhotoUrl and passed to
 * HttpTrustAllHosts.setGlideHttps before Glide loads it.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.utils.UrlUtils;

public final class ImageViewAdapter {

    /**
     * An empty URL returns without touching the view, so it keeps whatever image it showed before;
     * placeholderRes is 0 when the layout does not set it.
     */
    @BindingAdapter(requireAll = false, value = {"url", "placeholderRes"})
    public static void setImageUri(ImageView imageView,  String imageUri, int placeholderRes) {
        if(!TextUtils.isEmpty(imageUri)){
            HttpTrustAllHosts.setGlideHttps(imageView.getContext(), UrlUtils.getOriginPhotoUrl(imageUri));
            GlideApp.with(imageView.getContext()).load(UrlUtils.getOriginPhotoUrl(imageUri))
                    .apply(new RequestOptions().placeholder(placeholderRes))
                    .into(imageView);
        }

    }


    @BindingAdapter(requireAll = false, value = "imageResource")
    public static void setImageUri(ImageView imageView,  int imageResource) {

        imageView.setImageResource(imageResource);

    }

    /**
     * Both attributes must be set. Video and audio call types pick the send or receive drawable
     * from isSend; any other call type leaves the view as it was.
     */
    @BindingAdapter(requireAll = true, value = {"imageRTC", "isSend"})
    public static void setImage(ImageView rtcImageView,  Message message, boolean isSend) {

        if (message.getMsgData().getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_VIDEO) {
            if (isSend) {
                GlideApp.with(rtcImageView.getContext()).load(R.drawable.iv_video_send).into(rtcImageView);
            } else {
                GlideApp.with(rtcImageView.getContext()).load(R.drawable.iv_video_recevice).into(rtcImageView);
            }

        } else if (message.getMsgData().getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_AUDIO) {
            if (isSend) {
                GlideApp.with(rtcImageView.getContext()).load(R.drawable.iv_audio_send).into(rtcImageView);

            } else {
                GlideApp.with(rtcImageView.getContext()).load(R.drawable.iv_audio).into(rtcImageView);

            }
        }
    }

    @BindingAdapter(requireAll = false, value = "mergeImgPath")
    public static void setImage(ImageView mergrImage, String mergePath) {
        if(!TextUtils.isEmpty(mergePath)) {
            HttpTrustAllHosts.setGlideHttps(mergrImage.getContext(), UrlUtils.getOriginPhotoUrl(mergePath));
            GlideApp.with(mergrImage.getContext()).load(UrlUtils.getOriginPhotoUrl(mergePath))
                    .into(mergrImage);
        }
    }

    /**
     * Nothing is loaded for an empty avatar. Sex 1 selects the man image as the error fallback,
     * and every other value, including the default 0 when unset, selects the woman image; no
     * placeholder is set.
     */
    @BindingAdapter(requireAll = false, value = {"avatar","sex"})
    public static void setImage(ImageView headImg, String avatar,int sex) {
        if(!TextUtils.isEmpty(avatar)) {
            HttpTrustAllHosts.setGlideHttps(headImg.getContext(), UrlUtils.getOriginPhotoUrl(avatar));
            GlideApp.with(headImg.getContext()).load(UrlUtils.getOriginPhotoUrl(avatar)).error(sex == 1 ? R.drawable.contact_man:R.drawable.contact_woman)
                    .into(headImg);
        }
    }


}
