/*
 * Data-binding adapters for OptionItemView rows: they shorten left and right text with an
 * ellipsis, pick a check image for the right side, and load an OOGE avatar as the left bitmap. The
 * avatar load runs a blocking Glide request inside an RxJava Observable, and the row is updated
 * only when a bitmap arrives.
 */
package com.pelronor.uimchat.binding.adapter;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lqr.optionitemview.OptionItemView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.OOGE;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class OptionItemViewAdapter {


    @BindingAdapter(requireAll = false, value = "right_text")
    public static void onSwichClickableBind(OptionItemView mOptionItemView, String rightStr) {
        // Null or empty text clears the right text. Text longer than 11 characters keeps its first
        // 11 and appends "...", so a 15-character string shows as 14 characters.
        if(TextUtils.isEmpty(rightStr)){
            mOptionItemView.setRightText("");
        }else{
            if(rightStr.length() > 11) {
                mOptionItemView.setRightText(rightStr.substring(0,11) + "...");
            }else {
                mOptionItemView.setRightText(rightStr);
            }

        }
    }

 /**
  * Only null clears the text; an empty string is set as it is. Text longer than 10 characters
  * keeps just its first 9 before "...", so an 11-character string shows as 12 characters.
  */
 @BindingAdapter(requireAll = false, value = "left_text")
    public static void onSwichLiftableBind(OptionItemView mOptionItemView, String liftStr) {
            if(liftStr == null) {
                mOptionItemView.setLeftText("");
            } else if(liftStr.length() > 10) {
                mOptionItemView.setLeftText(liftStr.substring(0,9) + "...");
            }else {
                mOptionItemView.setLeftText(liftStr);
            }

    }

    @BindingAdapter(requireAll = false, value = "right_img")
    public static void onSwichClickableBindImg(OptionItemView mOptionItemView, boolean right) {

        // The resource is decoded into a new Bitmap on every binding.
        if(right){
            Bitmap bigBm = BitmapFactory.decodeResource(mOptionItemView.getResources(), R.mipmap.ic_true);
            mOptionItemView.setRightImage(bigBm);

        }else{
            Bitmap bigBm = BitmapFactory.decodeResource(mOptionItemView.getResources(), R.mipmap.ic_true_tran);
            mOptionItemView.setRightImage(bigBm);
        }
    }

    @BindingAdapter(requireAll = false, value = "left_img")
    public static void onSwichClickableBindLeftImg(final OptionItemView mOptionItemView, String chatId) {

        // The URL stays empty when chatId is not a key of oogeMaps, and the load below is still
        // attempted with it.
        String url = "";
        if(ContactStore.ins().oogeMaps.containsKey(chatId)) {
            OOGE ooge = ContactStore.ins().oogeMaps.get(chatId);
            url = ooge.getAvatar();
        }

        final String finalPath = url;

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                HttpTrustAllHosts.setGlideHttps(mOptionItemView.getContext(), finalPath);

                Bitmap bitmap = null;

                try {
                    // submit().get() blocks the subscribing thread until Glide finishes.
                    // Placeholder, fallback and error all use ic_work_default, and any exception
                    // is logged and leaves bitmap null.
                    bitmap = GlideApp.with(mOptionItemView.getContext())
                            .asBitmap()
                            .load(finalPath)
                            .placeholder(R.drawable.ic_work_default)
                            .fallback(R.drawable.ic_work_default)
                            .error(R.drawable.ic_work_default)
                            .submit()
                            .get();
                } catch (Exception ex) {
                    KLog.i("onSwichClickableBindLeftImg"+"-----加载ooge左上角图标失败："+ ex.getLocalizedMessage());
                }

                // With a null bitmap the emitter neither emits nor completes, so accept is never
                // called and the row keeps its old image.
                if(bitmap != null) {
                    e.onNext(bitmap);
                    e.onComplete();
                }
            }
            }).compose(RxUtils.schedulersTransformer()).compose(RxUtils.bindToLifecycle(mOptionItemView.getContext())).compose(RxUtils.loseError()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    if(bitmap != null){
                        mOptionItemView.setLeftImage(bitmap);
                    }
                }
            });
    }


}
