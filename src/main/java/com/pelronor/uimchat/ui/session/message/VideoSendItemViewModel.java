/*
 * Backs one row showing a video message sent by the user. onBind sets the duration and a
 * thumbnail, preferring the message's own thumb photo path over the one in the video payload, and
 * does nothing for REVERT messages. The error button either resends the video or pauses its
 * upload, depending on status. The video click plays or downloads the file as the receive row
 * does, and a long press opens the shared popup using the SessionViewModel set in onCreate.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.GlideApp;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemVideoSendBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.http.HttpTrustAllHosts;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.ui.session.video.ShowVideoActivity;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimchat.utils.MsgTimeUtils;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;

import java.util.List;

public class VideoSendItemViewModel extends BaseMessageItemViewModel<ItemVideoSendBinding> {
  
  /**
   * Null until onCreate runs; only the long-press popup reads it.
   */
  private SessionViewModel sessionViewModel;
  
  public VideoSendItemViewModel(@NonNull Application application) {
    super(application);
  }
  
  @Override public void onBind(List<Message> list, int i, Message message) {
    super.onBind(list, i, message);
    if (item.getOperation() == Contant.MessageOptType.REVERT) {
      return;
    }
    binding.videoTime.setText(MsgTimeUtils.getDurationTime(message.getMsgData().getVideoMsg().getDuration()));
    // Thumbnail sources are tried in order: the message's thumb photo path, then the payload's
    // thumb image path. A message with only a payload path loads that one, and with neither the
    // image view is left as it is.
    if (!TextUtils.isEmpty(message.getThumbPhotoPath())) {
      HttpTrustAllHosts.setGlideHttps(binding.bivPic.getContext(),
          UrlUtils.getOriginPhotoUrl(message.getThumbPhotoPath()));
      GlideApp.with(binding.bivPic.getContext())
          .load(UrlUtils.getOriginPhotoUrl(message.getThumbPhotoPath()))
          .into(binding.bivPic);
    } else if (!TextUtils.isEmpty(message.getMsgData().getVideoMsg().getThumbImagePath())) {
      HttpTrustAllHosts.setGlideHttps(binding.bivPic.getContext(),
          UrlUtils.getOriginPhotoUrl(message.getMsgData().getVideoMsg().getThumbImagePath()));
      GlideApp.with(binding.bivPic.getContext())
          .load(UrlUtils.getOriginPhotoUrl(message.getMsgData().getVideoMsg().getThumbImagePath()))
          .into(binding.bivPic);
    }
    
  }
  
  @Override public void onCreate() {
    super.onCreate();
    sessionViewModel = getViewModel(SessionViewModel.class);
  }
  
  //重发、暂停上传
  public BindingCommand btnClickError = new BindingCommand(new BindingAction() {
    @Override public void call() {
      // Status 2 resends the whole video, with errors swallowed and the subscription tied to the
      // context; any other status pauses the upload instead.
      if (item.getStatus() == 2) {
        IMDataControl.getInstance().sendVideoMessage(item)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(getContext()))
            .compose(RxUtils.loseError())
            .subscribe();
      } else {
        IMDataControl.getInstance().pauseUploadMessage(item);
        return;
      }
      
    }
  });
  //下载、播放
  public BindingCommand btnClickDownload = new BindingCommand(new BindingAction() {
    @Override public void call() {
      int status = AttachFileUtils.getDonwloadVideoMsgStatus(item);
      // Same mapping as the receive row: 3 plays the local file with the payload thumbnail, 1 and
      // 4 start a download, and other statuses are ignored.
      switch (status) {
        case 3:
          String videoName = FileUtils.getFileName(item.getAttachFileLocalPath());
          String videoPath = item.getAttachFileLocalPath();
          String thumbVideoPath = UrlUtils.getOriginPhotoUrl(item.getMsgData().getVideoMsg().getThumbImagePath());
          ShowVideoActivity.goShowVideo(UIMApp.getContext(), videoName, videoPath, thumbVideoPath);
          break;
        case 1:
        case 4:
          IToastView iToastView = new IToastView() {
            // The callback sets totastBool to true regardless of showBool before calling
            // handelUpdate.
            @Override public void OnListener(boolean showBool) {
              totastBool.set(true);
              handelUpdate();
            }
          };
          IMDataControl.getInstance().downloadIMFile(item, iToastView);
          break;
      }
      
    }
  });
  
  //长按菜单
  public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
    
    @Override
    public void call() {
      // The notice handed to showQFPopup is the recall string with 你 prefixed; the thumbnail view
      // and the notice view are passed along with the forwarding flag.
      showQFPopup(UIMClient.uimClientParams.isShowForward, sessionViewModel, binding.bivPic, binding.tvNotiMsg,
          "你" + getContext().getString(R.string.recall_message));
    }
  });
  
}
