/*
 * Backs one row of a session list that shows a text message sent by the user. onBind binds this
 * view model to the row layout unless the message's operation is REVERT. btnRepeat resubmits the
 * message through IMDataControl. itemLongClick builds a popup whose entries depend on whether the
 * message can still be recalled and whether forwarding is enabled. The SessionViewModel fetched in
 * onCreate supplies the touch coordinates and the session id, so onCreate must run before either
 * command fires.
 */
package com.pelronor.uimchat.ui.session.message;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.databinding.ItemTextSendBinding;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.ui.component.group.CreateGroupStore;
import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.utils.ClipboardUtils;
import com.pelronor.uimchat.widget.QPopuWindow;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import java.util.List;

public class TextSendItemViewModel extends BaseMessageItemViewModel<ItemTextSendBinding> {
  /**
   * Session-level view model shared with the activity; it is null until onCreate runs, and both
   * popup builders read rawX, rawY and the session id from it.
   */
  private SessionViewModel sessionViewModel;
  
  public TextSendItemViewModel(@NonNull Application application) {
    super(application);
  }
  
  @Override public void onCreate() {
    super.onCreate();
    sessionViewModel = getViewModel(SessionViewModel.class);
  }
  
  /**
   * Base row state is refreshed first; a message already marked REVERT returns before setVm is
   * called, so this instance is not attached to its layout.
   */
  @Override public void onBind(List<Message> list, int i, Message message) {
    super.onBind(list, i, message);
    if (item.getOperation() == Contant.MessageOptType.REVERT) {
      return;
    }
    binding.setVm(TextSendItemViewModel.this);
  }
  
  //重发
  public BindingCommand btnRepeat = new BindingCommand(new BindingAction() {
    
    @Override
    public void call() {
      //重发数据
      if (item.getStatus() != 1) {
        IMDataControl.getInstance().sendMessage(item)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(getContext()))
            .compose(RxUtils.loseError())
            .subscribe();
      }
    }
  });
  
  //撤回、复制、转发
  public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
    
    @Override
    public void call() {
      // Both branches below assign the builder, so the show call at the end always has a popup to
      // use.
      QPopuWindow.Builder window = null;
      
      // Recallable messages get the recall entry last: index 1 without forwarding, index 2 with
      // it. The label and icon arrays are kept in the same order.
      if (isCanReCall(item)) {
        String[] texts = {"复制", "撤回"};
        Integer[] values = {R.mipmap.ic_copy, R.mipmap.ic_recall};
        if (UIMClient.uimClientParams.isShowForward) {
          texts = new String[] {"复制", "转发", "撤回"};
          values = new Integer[] {R.mipmap.ic_copy, R.mipmap.ic_forward, R.mipmap.ic_recall};
        }
        window =
            addQPopuWindow(binding.tvText, texts, values, sessionViewModel.rawX.get(), sessionViewModel.rawY.get())
                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                  @Override public void onPopuListItemClick(View v, int positonInAdapter, int position) {
                    String content = "";
                    switch (position) {
                      case 0:
                        // Copy picks the payload by message type: type 1 reads the text message
                        // and type 18 the at-message; any other type copies an empty string.
                        if (mMessage.get().getMsgType() == 1) {
                          content = mMessage.get().getMsgData().getTextMsg().getText();
                        
                        } else if (mMessage.get().getMsgType() == 18) {
                          content = mMessage.get().getMsgData().getAtMsg().getText();
                        }
                        ClipboardUtils.copyText(content);
                        break;
                      case 1:
                        // Position 1 means forward when forwarding is shown and recall otherwise,
                        // because the recall entry shifts left when the forward entry is absent.
                        if (UIMClient.uimClientParams.isShowForward) {
                          // The message is put into SessionStore and the activity is registered
                          // with CreateGroupStore before transferMsg runs.
                          SessionStore.ins().resend_message.set(mMessage.get());
                          CreateGroupStore.getInstance().setIBaseGroupOpreate((SessionActivity) getContext());
                          Bundle bundle = new Bundle();
                          ContactHandler.getInstance().transferMsg();
                        } else {
                          // A true result rewrites the notice text with the recalled label; false
                          // or an error shows a toast, and the error toast includes the error's
                          // message.
                          IMDataControl.getInstance()
                              .sendRecall(sessionViewModel.session.getSessionId(), item, item.getSessionType())
                              .compose(RxUtils.<Boolean>schedulersTransformer())
                              .subscribe(result -> {
                                if (result) {
                                  binding.tvNotiMsg.setText("你" + getContext().getString(R.string.recall_message));
                                } else {
                                  ToastUtils.showShort("撤回消息失败");
                                }
                              }, error -> {
                                ToastUtils.showShort("撤回消息失败：" + error.getLocalizedMessage());
                              });
                        }
                        break;
                      case 2:
                        // Reached only when forwarding is shown. On success the operation is also
                        // set to REVERT, so the next onBind returns early for this message; the UI
                        // update is skipped if the context is gone.
                        IMDataControl.getInstance()
                            .sendRecall(sessionViewModel.session.getSessionId(), item, item.getSessionType())
                            .compose(RxUtils.<Boolean>schedulersTransformer())
                            .subscribe(result -> {
                              if (result) {
                                if (getContext() != null) {
                                  item.setOperation(Contant.MessageOptType.REVERT);
                                  binding.tvNotiMsg.setText("你" + getContext().getString(R.string.recall_message));
                                }
                              } else {
                                ToastUtils.showShort("撤回消息失败");
                              }
                            }, error -> {
                              ToastUtils.showShort("撤回消息失败：" + error.getLocalizedMessage());
                            });
                        break;
                    }
                  
                  }
                });
      
      } else {
        
        // Messages that can no longer be recalled offer copy only, plus forward when forwarding is
        // enabled.
        String[] texts = {"复制"};
        Integer[] values = {R.mipmap.ic_copy, R.mipmap.ic_forward};
        if (UIMClient.uimClientParams.isShowForward) {
          texts = new String[] {"复制", "转发"};
          values = new Integer[] {R.mipmap.ic_copy, R.mipmap.ic_forward, R.mipmap.ic_forward};
        }
        window =
            addQPopuWindow(binding.tvText, texts, values, sessionViewModel.rawX.get(), sessionViewModel.rawY.get())
                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                  @Override public void onPopuListItemClick(View v, int positonInAdapter, int position) {
                    String content = "";
                    switch (position) {
                      case 0:
                        if (mMessage.get().getMsgType() == 1) {
                          content = mMessage.get().getMsgData().getTextMsg().getText();
                        
                        } else if (mMessage.get().getMsgType() == 18) {
                          content = mMessage.get().getMsgData().getAtMsg().getText();
                        }
                        ClipboardUtils.copyText(content);
                        break;
                      case 1:
                        SessionStore.ins().resend_message.set(mMessage.get());
                        CreateGroupStore.getInstance().setIBaseGroupOpreate((SessionActivity) getContext());
                        ContactHandler.getInstance().transferMsg();
                        break;
                    }
                  }
                });
      }
      
      // The indicator direction follows the raw Y of the touch, with 300 as the cutoff: rawY 250
      // passes true and rawY 600 passes false.
      int h = sessionViewModel.rawY.get();
      if (h < 300) {
        window.setIndicatorViewDirection(true).show();
      } else {
        window.setIndicatorViewDirection(false).show();
      }
    }
  });
  
  
}
