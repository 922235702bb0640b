/*
 * Shared base for chat message rows. onBind fills observable fields for the time header, sender
 * nickname, bound message and toast flag, which layouts read through the BR.message and BR.vm
 * variables. The class also supplies the recall rule and the long-press popup builders that offer
 * forward and recall through IMDataControl. Its other parts are an avatar click that opens contact
 * info and a save-image flow. That flow loads a bitmap with Glide, writes it to the photo
 * directory, registers it with the media store and reports the result through a static handler.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.request.FutureTarget;
import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.group.CreateGroupStore;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.session.ISessionView;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.ui.session.contact.ContactInfoActivity;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimchat.utils.PopupWindowUtils;
import com.pelronor.uimchat.utils.UIUtils;
import com.pelronor.uimchat.widget.QPopuWindow;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public abstract class BaseMessageItemViewModel<T extends ViewDataBinding> extends
    BaseItemViewModel<ISessionView, T, Message> {

  private static MediaScannerConnection mMediaonnection;

  public ObservableField<String> tvNotiMsg = new ObservableField<>();

  public ObservableField<String> showTime = new ObservableField<>();

  /**
   * Holds View.VISIBLE or View.GONE as set by messageTime.
   */
  public ObservableField<Integer> isShowTime = new ObservableField<>();

  public ObservableField<String> userName = new ObservableField<>();

  public ObservableField<Boolean> isFailed = new ObservableField<>();

  /**
   * The message passed to the latest onBind; headImgClick and the forward action read from this
   * field rather than from item.
   */
  public ObservableField<Message> mMessage = new ObservableField<>();

  /**
   * Set true by subclasses to show a notice, reset to false by onBind, and cleared 3 s after
   * handelUpdate.
   */
  public ObservableField<Boolean> totastBool = new ObservableField<>();

  private FrameLayout mView;

  private PopupWindow mPopupWindow;

  public BaseMessageItemViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Shared by every row. A what of 0 shows the saved-path toast, using the path from the message
   * bundle. A what of -1 shows the save-failed toast, and other values are ignored. It also runs
   * the clear runnables posted by handelUpdate.
   */
  private static final Handler handler = new Handler() {
    @Override
    public void handleMessage(android.os.Message msg) {
      switch (msg.what) {
        case 0:
          ToastUtils.showLong("图片已保存至：" + msg.getData().getString("path"));
          break;
        case -1:
          UIUtils.showToast(UIUtils.getString(R.string.save_fail));
          break;
      }
      super.handleMessage(msg);
    }
  };

  /**
   * Each row owns its own instance, so removeCallbacks in handelUpdate cancels only this row's
   * pending clear.
   */
  private final Runnable clearToastRunnable = new Runnable() {
    @Override
    public void run() {
      totastBool.set(false);
    }
  };

  /**
   * Clears totastBool 3000 ms after the latest call. A new call cancels the pending clear, so the
   * flag stays set for the full 3 s after each call.
   */
  public void handelUpdate() {
    handler.removeCallbacks(clearToastRunnable);
    handler.postDelayed(clearToastRunnable, 3000);
  }

  @Override
  public void setItem(Message item) {
    super.setItem(item);

  }

  @Override
  public void onBind(List<Message> items, int index, Message message) {
    messageTime(items, index, message);
    messageUserName(message);
    mMessage.set(message);
    // Reset so a reused row does not keep the flag raised for the message it showed before.
    totastBool.set(false);
  }

  /**
   * 是否可以撤回
   *
   * @return 根据消息状态、发送时间和发送人来进行判断
   */
  public boolean isCanReCall(Message message) {
    // Needs all three: under 600000 ms since creation, status 1, and the sender equal to the
    // logged-in uid. Example: a message 9 minutes old passes, but at exactly 10 minutes the strict
    // comparison fails.
    return System.currentTimeMillis() - message.getCreateTime() < 10 * 60 * 1000
        && message.getStatus() == 1 && MainStore.ins().getLoginUid().equals(message.getFrom());
  }

  /**
   * 设置显示name
   */
  private void messageUserName(Message message) {
    // A null message clears the name to an empty string; otherwise the nickname comes from the
    // contact cache for the sender id.
    if (message != null) {
      String name = ContactStore.ins().getUserNickNameInCache(message.getFrom());
      userName.set(name);
    } else {
      userName.set("");
    }
  }


  /**
   * 用户头像点击
   */
  public BindingCommand headImgClick = new BindingCommand(new BindingAction() {
    @Override
    public void call() {
      // Acts only when the client parameter allows it. iView is cast to Context, and mMessage must
      // already be set by onBind.
      if (UIMClient.uimClientParams.isClickHeadImgShowUserDetailInfo)
        ContactInfoActivity.showContactInfo((Context) iView, mMessage.get().getFrom());
    }
  });

  public void showPopupMenu(String url) {
    View contentView = View.inflate(getContext(), R.layout.menu_image, null);
    //PopuWindow的布局文件
    final PopupWindow popupWindow = PopupWindowUtils.getPopupWindowAtLocationBottom(contentView, -1, -2, getContext().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    View saveImage = contentView.findViewById(R.id.tvSavaImage);
    // Saving starts only for a non-empty URL, and the popup is dismissed either way.
    saveImage.setOnClickListener(v -> {
      if (!TextUtils.isEmpty(url)) {
        saveToSystemGallery(getContext(), url);
      }
      popupWindow.dismiss();
    });

  }

  /**
   * Blocks on Glide's FutureTarget inside the Observable to get the bitmap. It then writes a JPEG
   * at quality 100, named from the current millisecond time plus _Img.jpg. Any exception while
   * loading or writing becomes the -1 handler message and an empty stream, so the subscriber never
   * receives an error.
   */
  public static void saveToSystemGallery(final Context context, final String url) {
    Observable.create(new ObservableOnSubscribe<Bitmap>() {
      @Override
      public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        FutureTarget<Bitmap> bitmap = GlideApp.with(context).asBitmap().load(url).submit();
        emitter.onNext(bitmap.get());
        emitter.onComplete();
      }
    })
        .doOnNext(new Consumer<Bitmap>() {
          @Override
          public void accept(Bitmap bitmap) throws Exception {
            if (bitmap != null) {
              // 首先保存图片
              File appDir = new File(Config.getPhotoSaveDir());
              if (!appDir.exists()) {
                // mkdir creates only the last directory level, so the parent of the photo
                // directory must already exist.
                appDir.mkdir();
              }
              String fileName = System.currentTimeMillis() + "_Img" + ".jpg";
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

              //通知图片更新
              MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
              // The one-element array lets the anonymous client reach the connection built in the
              // same statement. The client scans the file once connected and disconnects when the
              // scan completes.
              final MediaScannerConnection[] connection = new MediaScannerConnection[1];
              connection[0] = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                  connection[0].scanFile(file.getAbsolutePath(), fileName);
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                  connection[0].disconnect();
                }
              });
              connection[0].connect();
              // obtainMessage leaves what at 0, so the handler takes the saved branch and reads
              // the path from the bundle.
              android.os.Message msg = handler.obtainMessage();
              Bundle bundle = new Bundle();
              bundle.putString("path", file.getAbsolutePath());
              msg.setData(bundle);
              msg.arg1 = 0;// 已保存
              handler.sendMessage(msg);
            }
          }
        })
        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Bitmap>>() {
          @Override
          public ObservableSource<? extends Bitmap> apply(Throwable throwable) throws Exception {
            // Shows the failure toast, then ends the stream without passing the error on.
            handler.sendEmptyMessage(-1);
            return Observable.empty();
          }
        })
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.bindToLifecycle(context))
        .subscribe();

  }


  /**
   * Asks the media scanner to index one file. From KitKat it sends a scan-file broadcast, using a
   * FileProvider URI with authority package name plus .fileProvider on N and later, or a file URI
   * before N. Older releases broadcast media-mounted for the external storage root.
   */
  private static void getUri(Context context, File image) {
    Intent intent = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Uri uri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", image);
      } else {
        uri = Uri.fromFile(image);
      }
      intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      intent.setData(uri);
      context.sendBroadcast(intent);
    } else {
      context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" +
          Environment.getExternalStorageDirectory())));
    }
  }


  /**
   * Configures the builder from QPopuWindow.getInstance with titles and icons in matching order,
   * no dividers, and an anchor at the raw touch point. Callers then add a click listener and call
   * show.
   */
  public QPopuWindow.Builder addQPopuWindow(View v, String[] titles, Integer[] icons, int rawX, int rawY) {
    return QPopuWindow.getInstance(UIMApp.getContext()).builder
        .bindView(v, 0)
        .setPopupItemList(titles)
        .setTextDrawableRes(icons)
        .setDividerVisibility(false)
        .setPointers(rawX, rawY);
  }


  /**
   * Menu contents follow from two flags: transferable and recallable gives forward and recall,
   * transferable alone gives forward, and recallable alone gives recall. With neither flag tx
   * stays null and nothing is shown.
   */
  public void showQFPopup(boolean canTransfer, SessionViewModel sessionViewModel, View v, TextView msgTx, String noticMsg) {
    QPopuWindow.Builder tx = null;
    if (canTransfer) {
      if (isCanReCall(item)) {
        tx = addQPopuWindow(v, new String[]{"转发", "撤回"}, new Integer[]{R.mipmap.ic_forward, R.mipmap.ic_recall},
            sessionViewModel.rawX.get(), sessionViewModel.rawY.get())
            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
              @Override
              public void onPopuListItemClick(View view, int i, int popuPosition) {
                switch (popuPosition) {
                  case 0:
                    //  跳转到选择联系人界面--选发送人或者群
                    SessionStore.ins().resend_message.set(mMessage.get());
                    CreateGroupStore.getInstance().setIBaseGroupOpreate((SessionActivity) getContext());

                    Bundle bundle = new Bundle();
                    ContactHandler.getInstance().transferMsg();
                    break;
                  case 1:
                    // On success the message is marked REVERT and msgTx shows noticMsg, skipped
                    // once the context is gone; failure or error shows a toast.
                    IMDataControl.getInstance().sendRecall(sessionViewModel.session.getSessionId(), item, item.getSessionType())
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(b -> {
                          if (b) {
                            if (getContext() != null) {
                              item.setOperation(Contant.MessageOptType.REVERT);
                              msgTx.setText(noticMsg);
                            }
                          } else {
                            ToastUtils.showShort("撤回消息失败");
                          }
                        }, err -> ToastUtils.showShort("撤回消息失败：" + err.getLocalizedMessage()));
                    break;
                }
              }
            });
      } else {
        tx = addQPopuWindow(v, new String[]{"转发"}, new Integer[]{R.mipmap.ic_forward},
            sessionViewModel.rawX.get(), sessionViewModel.rawY.get())
            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
              @Override
              public void onPopuListItemClick(View view, int i, int popuPosition) {
                switch (popuPosition) {
                  case 0:
                    //  跳转到选择联系人界面--选发送人或者群
                    SessionStore.ins().resend_message.set(mMessage.get());
                    CreateGroupStore.getInstance().setIBaseGroupOpreate((SessionActivity) getContext());

                    Bundle bundle = new Bundle();
                    ContactHandler.getInstance().transferMsg();
                    break;
                }
              }
            });
      }

    } else {
      //  不可转发的
      if (isCanReCall(item)) {
        tx = addQPopuWindow(v, new String[]{"撤回"}, new Integer[]{R.mipmap.ic_recall},
            sessionViewModel.rawX.get(), sessionViewModel.rawY.get())
            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
              @Override
              public void onPopuListItemClick(View view, int i, int popuPosition) {
                switch (popuPosition) {
                  case 0:
                    IMDataControl.getInstance().sendRecall(sessionViewModel.session.getSessionId(), item, item.getSessionType())
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(b -> {
                          if (b) {
                            if (getContext() != null) {
                              item.setOperation(Contant.MessageOptType.REVERT);
                              msgTx.setText(noticMsg);
                            }
                          } else {
                            ToastUtils.showShort("撤回消息失败");
                          }
                        }, err -> ToastUtils.showShort("撤回消息失败：" + err.getLocalizedMessage()));
                    break;
                }
              }
            });
      }

    }
    //  没有可显示的菜单项
    if (tx == null) {
      return;
    }
    //  判断是显示在顶部还是低部
    if (sessionViewModel.rawY.get() < 300) {
      tx.setIndicatorViewDirection(true).show();
    } else {
      tx.setIndicatorViewDirection(false).show();
    }
  }

  /**
   * Variant with caller-supplied items, icons and listener. It always shows the popup and uses the
   * same 300 threshold.
   */
  public void showQFPopup(SessionViewModel sessionViewModel, View v, String[] itemdata, Integer[] icons, QPopuWindow.OnPopuListItemClickListener onPopuListItemClickListener) {
    QPopuWindow.Builder tx = addQPopuWindow(v, itemdata, icons, sessionViewModel.rawX.get(), sessionViewModel.rawY.get())
        .setOnPopuListItemClickListener(onPopuListItemClickListener);
    //  判断是显示在顶部还是低部
    if (sessionViewModel.rawY.get() < 300) {
      tx.setIndicatorViewDirection(true).show();
    } else {
      tx.setIndicatorViewDirection(false).show();
    }
  }


  private void messageTime(List<Message> items, int index, Message message) {
    // The first row (index 0), or a list of one, always shows its time. Later rows show it only
    // when the gap to the previous message exceeds 300000 ms. Example: a 6-minute gap shows the
    // header, while 4 min 59 s hides it and leaves showTime at its old value.
    if (index > 0 && items.size() > 1) {
      Message beforMsg = items.get(index - 1);
      long diff = message.getCreateTime() - beforMsg.getCreateTime();
      if (diff > 5 * 60 * 1000) {
        isShowTime.set(View.VISIBLE);
        showTime.set(MsgTimeUtils.getMsgFormatTime(message.getCreateTime()));
      } else {
        isShowTime.set(View.GONE);
      }
    } else {
      isShowTime.set(View.VISIBLE);
      showTime.set(MsgTimeUtils.getMsgFormatTime(message.getCreateTime()));
    }
  }


  @Override
  public int getItemDataVariableId() {
    // These ids name the layout variables that receive the Message and this view model.
    return BR.message;
  }

  @Override
  public int getItemViewModelVariableId() {
    return BR.vm;
  }
}
