/*
 * Backs a row for an OOGE message. A tap on the detail area, or on one of four operation buttons,
 * becomes an OOGEOperate that is handed to each listener in UIMClient.mUIMOOGEMsgClickListeners.
 * When the client parameters allow dispatch, an operation button also runs that operation's
 * call-method string through CallMethodModule. For ajax calls it then shows a toast built from the
 * HTTP result or from the messages configured in the call's arguments. onBind opens the detail on
 * its own, once, when this message's id matches sessionViewModel.oogeMsgId.
 */
package com.pelronor.uimchat.ui.session.message;

import android.annotation.SuppressLint;
import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.databinding.ItemSessionOogeLayoutBinding;
import com.pelronor.uimchat.ooge.callmethod.CallMethod;
import com.pelronor.uimchat.ooge.callmethod.CallMethodDict;
import com.pelronor.uimchat.ooge.callmethod.CallMethodModule;
import com.pelronor.uimchat.ooge.callmethod.CallMethodResult;
import com.pelronor.uimchat.sdk.UIMOOGEMsgClickListener;
import com.pelronor.uimchat.service.http.entity.HttpRequestResult;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.vo.OOGEOperate;
import com.pelronor.uimchat.source.fastjson.JSONObject;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Subscriptions below discard their Disposable and rely on the lifecycle binding instead.
 */
@SuppressLint("CheckResult")
public class OOGEItemViewModel extends BaseMessageItemViewModel<ItemSessionOogeLayoutBinding> {
    /**
     * Supplies oogeMsgId, which marks a message whose detail should open as soon as its row binds.
     */
    public SessionViewModel sessionViewModel;

    public OOGEItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionViewModel = getViewModel(SessionViewModel.class);
    }

    public BindingCommand btnClickOOGEDetail = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null or empty deep link means there is no detail to open, so no listener is told.
            if (TextUtils.isEmpty(item.getMsgData().getOogeMsg().getDeepLink())) {
                return;
            }
            if (UIMClient.mUIMOOGEMsgClickListeners != null) {
                for (UIMOOGEMsgClickListener uimoogeMsgClickListener : UIMClient.mUIMOOGEMsgClickListeners) {
                    // A fresh OOGEOperate is built for each listener. A detail tap is described as
                    // index 0 with empty hint text and the deep link as its call method, using the
                    // same optType of 1 as the operation buttons.
                    OOGEOperate ooge = new OOGEOperate();
                    ooge.setHintText("");
                    ooge.setCallMethod(item.getMsgData().getOogeMsg().getDeepLink());
                    ooge.setOptType(1);
                    ooge.setIndex(0);
                    uimoogeMsgClickListener.oogeMsgClick(item, ooge);
                }
            }
        }
    });

    @Override
    public void onBind(List<Message> items, int position, Message message) {
        super.onBind(items, position, message);
        // Relies on sessionViewModel from onCreate. The message id is the receiver of equals, so a
        // null oogeMsgId simply does not match.
        if (message.getMsgId().equals(sessionViewModel.oogeMsgId.get())) {
            // the link opens once, not again when the row is bound anew
            sessionViewModel.oogeMsgId.set("");
            btnClickOOGEDetail.execute();
        }
    }

    /**
     * The four fixed buttons map to operation indices 0 to 3.
     */
    public BindingCommand btnClickCallMethod0 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            opreateCallmethod(0);
        }
    });

    public BindingCommand btnClickCallMethod1 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            opreateCallmethod(1);
        }
    });

    public BindingCommand btnClickCallMethod2 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            opreateCallmethod(2);
        }
    });
    public BindingCommand btnClickCallMethod3 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            opreateCallmethod(3);
        }
    });

    /**
     * Notifies every registered listener with the operation at the given index, then, if the
     * client flag allows it, dispatches that operation's call method and reports the ajax outcome
     * as a toast.
     */
    public void opreateCallmethod(int index) {
        if (UIMClient.mUIMOOGEMsgClickListeners != null) {
            for (UIMOOGEMsgClickListener uimoogeMsgClickListener : UIMClient.mUIMOOGEMsgClickListeners) {
                OOGEOperate ooge = null;
                if (item.getMsgData() != null && item.getMsgData().getOogeMsg() != null) {
                    // The index must fall inside the operation count. With two operations, indices
                    // 0 and 1 build an OOGEOperate, while index 3 leaves it null.
                    if (index <= item.getMsgData().getOogeMsg().getOogeOperationCount() - 1) {
                        ooge = new OOGEOperate();
                        ooge.setHintText(item.getMsgData().getOogeMsg().getOogeOperation(index).getHintText());
                        ooge.setCallMethod(item.getMsgData().getOogeMsg().getOogeOperation(index).getCallMethod());
                        ooge.setOptType(1);
                        ooge.setIndex(index);
                    }
                }
                // Listeners are called even when ooge is null, so they receive null for an index
                // with no operation.
                uimoogeMsgClickListener.oogeMsgClick(item, ooge);
            }
        }
        // Dispatch depends only on this client flag and does not depend on whether any listener is
        // registered.
        if (UIMClient.uimClientParams.isCanDipatchCall) {
            // The result stream is scheduled through RxUtils and bound to the view's lifecycle
            // before subscribing.
            CallMethodModule.getInstance().dipatchCall(iView.getContext(), item.getMsgData().getOogeMsg().getOogeOperation(index).getCallMethod())
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.bindToLifecycle(iView.getContext())) //请求与View周期同步
                    .compose(RxUtils.loseError())
                    .subscribe(new Consumer<CallMethodResult>() {
                        @Override
                        public void accept(CallMethodResult s) throws Exception {
                            // Only results whose method name is ajax produce feedback; other call
                            // methods finish with no toast.
                            if (CallMethodDict.MethodName.ajax.equals(s.callMethodName)) {
                                // The call-method JSON is parsed again here to read the success
                                // and failure texts from its args. args can be null, which is why
                                // each use checks it.
                                CallMethod method = JSONObject.parseObject(item.getMsgData().getOogeMsg().getOogeOperation(index).getCallMethod(), CallMethod.class);
                                CallMethod.NetWorkArgs args = JSONObject.parseObject(method.args, CallMethod.NetWorkArgs.class);
                                if (s.success) {
                                    HttpRequestResult result = JSONObject.parseObject(s.data, HttpRequestResult.class);
                                    // When the service reports success, the configured successMsg
                                    // wins, else a fixed default. When it does not, the server's
                                    // error message wins, then failMsg, then a fixed default.
                                    if (result.serviceSuccess) {
                                        if (args != null && !TextUtils.isEmpty(args.successMsg)) {
                                            ToastUtils.showShort(args.successMsg);
                                        } else {
                                            ToastUtils.showShort("执行成功");
                                        }
                                    } else {
                                        String msg = result.getErrorMsg();
                                        if (TextUtils.isEmpty(msg)) {
                                            if (args != null && !TextUtils.isEmpty(args.failMsg)) {
                                                ToastUtils.showShort(args.failMsg);
                                            } else {
                                                ToastUtils.showShort("执行失败");
                                            }
                                        } else {
                                            ToastUtils.showShort(msg);
                                        }
                                    }
                                } else {
                                    // When the call itself failed, no HTTP result is read; only
                                    // failMsg or the fixed default is shown.
                                    if (args != null && !TextUtils.isEmpty(args.failMsg)) {
                                        ToastUtils.showShort(args.failMsg);
                                    } else {
                                        ToastUtils.showShort("执行失败");
                                    }
                                }
                            }
                        }
                    });
        }

    }

}
