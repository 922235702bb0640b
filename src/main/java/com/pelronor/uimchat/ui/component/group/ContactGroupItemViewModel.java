/*
 * Item view model for one row of the selected-members list. onBind resolves the row's node (a
 * User, a Group, or a Session looked up in ContactStore) into checkUser, and stores that node's id
 * in uidCheck. onCreate fetches the shared GroupViewModel, so itemClick can pass the row to that
 * view model's IDataOpreate together with the hosting view. setGroupUser, initUserClick and
 * intiRemoveUserClick then use uidCheck to keep ContactStore.groupUsertList and checkStatusMaps in
 * step with the row, so onBind must have run before them.
 */
package com.pelronor.uimchat.ui.component.group;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.databinding.ItemContactUserBinding;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.ivew.IContactsView;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

/**
 * 群成员
 */
public class ContactGroupItemViewModel  extends BaseItemViewModel<IContactsView, ItemContactUserBinding, IDataNode> {

    /**
     * Set in onCreate, and itemClick reads its mIDataOpreate, so clicks rely on onCreate having
     * run first.
     */
    private GroupViewModel groupViewModel;
    /**
     * The bound node after resolution to a User or Group; setGroupUser chooses the ContactStore
     * map by its runtime type.
     */
    public ObservableField<IDataNode> checkUser = new ObservableField<>();
    /**
     * Id of the resolved node (uid for a User, group id for a Group), used as the key by
     * initUserClick and intiRemoveUserClick.
     */
    public ObservableField<String> uidCheck = new ObservableField<>();

    public ContactGroupItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getItemDataVariableId() {
        return BR.object;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.viewModel;
    }

    /**
     * A Session is resolved by its session id: type 1 through userMaps, type 2 through the group
     * cache. The looked-up node is dereferenced, so that id must already be cached. Other session
     * types and other node classes leave both fields as they were.
     */
    @Override
    public void onBind(List<IDataNode> items, int position, IDataNode obj) {
        //设置默认的选中状态
        if (obj instanceof User){
            checkUser.set((User)obj);
            uidCheck.set(((User)obj).getUid());
        }else if (obj instanceof Group){
            checkUser.set((Group)obj);
            uidCheck.set(((Group)obj).getGroupId());
        }else if (obj instanceof Session){
            Session session = (Session)obj;
            switch (session.getSessionType()) {
                case 1:
                    User sessionUser = ContactStore.ins().userMaps.get(session.getSessionId());
                    checkUser.set(sessionUser);
                    uidCheck.set(sessionUser.getUid());
                    break;
                case 2:
                    Group group = ContactStore.ins().getGroupInCache(session.getSessionId());
                    checkUser.set(group);
                    uidCheck.set(group.getGroupId());
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        groupViewModel = getViewModel(GroupViewModel.class);
    }

    /**
     * Passes the bound item plus the host view twice, once as CreateGroupActivity and once as
     * IDataOpreateView, each null when iView is not that type; nothing happens while
     * GroupViewModel has no operation.
     */
    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (null != groupViewModel.mIDataOpreate){
                groupViewModel.mIDataOpreate.onItemCilck(iView instanceof CreateGroupActivity ? (CreateGroupActivity)iView : null ,
                        item,
                        iView instanceof IDataOpreateView ? (IDataOpreateView)iView : null);
            }
        }
    });

    /**
     * A true flag adds the cached User or Group for id to groupUsertList, and a false flag removes
     * it. The map used follows the type of the bound item (a Session counts as its User or Group),
     * not of id.
     */
    public void setGroupUser(boolean flag, String id) {
        Object tempNode = "";
        if (checkUser.get() instanceof User){
            tempNode = ContactStore.ins().userMaps.get(id);
        }else if( checkUser.get() instanceof Group){
            tempNode = ContactStore.ins().groupMaps.get(id);
        }
        // The contains checks keep groupUsertList free of duplicates: a repeated true call adds
        // nothing, and a false call for an absent node changes nothing.
        if (flag) {
            if (!ContactStore.ins().groupUsertList.contains(tempNode)){
                ContactStore.ins().groupUsertList.add(tempNode);
            }
        } else {
            if (ContactStore.ins().groupUsertList.contains(tempNode)){
                ContactStore.ins().groupUsertList.remove(tempNode);
            }
            int size = ContactStore.ins().groupUsertList.size();
        }
    }

    //设置默认选中的用户
    public boolean setDefaultUser() {
        return false;
    }

    //初始化未check的用户的check
    public void initUserClick(){
        // Order: notify through setBackCheckUser, drop the node from groupUsertList, then record
        // the id as unchecked in checkStatusMaps.
        setBackCheckUser(uidCheck.get(),false);
        setGroupUser(false,uidCheck.get());
        ContactStore.ins().checkStatusMaps.put(uidCheck.get(),false);
    }

    //去除已经选中的用户
    public void intiRemoveUserClick(){
        // Same steps as initUserClick but without the setBackCheckUser callback.
        setGroupUser(false,uidCheck.get());
        ContactStore.ins().checkStatusMaps.put(uidCheck.get(),false);
    }

    //当点击或者触发能够改变人员选中状态的时候回调回去
    public void setBackCheckUser(String id, boolean flag) {

    }

    public void setBackCheckDepart(String id, boolean flag) {

    }

}
