/*
 * View model for an incoming audio/video call screen that exposes the caller's nickname, avatar
 * and sex to data binding. setObj stores the room id, caller id and call type, then loads the
 * caller's profile into the observable fields. The refuse command stops the ringing media, closes
 * the screen and sends a hang-up for the room. The btnAccept command stops the media and sends an
 * accept; on success it hands the room to the registered listener and closes the screen. Both
 * commands read the stored room id, so setObj must run before either fires.
 */
package com.pelronor.uimchat.ui.av;

import android.annotation.SuppressLint;
import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.ui.component.notification.NotificationManager;
import com.pelronor.uimcore.base.BaseViewModel;
import com.pelronor.uimcore.binding.command.BindingCommand;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class AvModel extends BaseViewModel{
    public ObservableField<String> fromNickName=new ObservableField<>();
    public ObservableField<String> fromAvatar=new ObservableField<>();
    public ObservableField<Integer> fromSex =new ObservableField<>();
    /**
     * Holds -1 until setObj runs.
     */
    private int roomId=-1;
    /**
     * Passed unchanged to joinRoom.
     */
    private int type=1;
    private String from;

    public AvModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The screen closes before the hang-up request is sent, and the empty subscribe never observes
     * its outcome.
     */
    public BindingCommand refuse=new BindingCommand(()->{
        NotificationManager.getInstance().stopMedia();
        getContext().finish();

        IMDataControl.getInstance().hangUp(roomId)
                .compose(RxUtils.schedulersTransformer())
                .subscribe();
    });

    public BindingCommand btnAccept=new BindingCommand(()->{
        NotificationManager.getInstance().stopMedia();
        // Without a registered listener, no accept is sent and the screen stays open with the
        // media stopped.
        if(UIMClient.iavListener!=null){

            IMDataControl.getInstance().accept(roomId)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(b->{
                        // A refused accept shows a toast and closes the screen.
                        if(b){
                            if(getContext()!=null){
                                // The participant list holds only the logged-in user's id.
                                List<String> list=new ArrayList<>();
                                list.add(MainStore.ins().getLoginUid());
                                UIMClient.iavListener.joinRoom(getContext(),type,roomId,from, list);
                                getContext().finish();
                            }
                        }else {
                            ToastUtils.showShort("请求失败了....");
                            getContext().finish();
                        }
                    },e->{
                        // A failed request shows the exception's message and closes the screen.
                        ToastUtils.showShort(e.getLocalizedMessage());
                        getContext().finish();
                    });


        }
    });

    public void setObj(int roomId,String from,int type){
        this.type=type;
        this.roomId=roomId;
        this.from=from;

        // The bound fields stay unset until this lookup emits a user.
        ContactStore.ins().getUserByUId(from)
            .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.loseError())
            .subscribe(user-> {
                fromNickName.set(user.getNickName());
                fromSex.set(user.getSex());
                fromAvatar.set(user.getAvatar());
            });
    }




}
