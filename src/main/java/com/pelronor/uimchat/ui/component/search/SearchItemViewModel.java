/*
 * Binds and handles one row of search results, where a row's item is either a User or a Session.
 * onBind chooses which of two avatar views to show and fills the name. The click command opens a
 * chat for the same item and then finishes the hosting view. Items of any other type are left
 * unbound and ignore clicks.
 */
package com.pelronor.uimchat.ui.component.search;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.binding.adapter.HeadImageViewAdapter;
import com.pelronor.uimchat.databinding.ItemSearchInfoBinding;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.base.IBaseView;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

public class SearchItemViewModel extends BaseItemViewModel<IBaseView, ItemSearchInfoBinding, Object> {


    public SearchItemViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getItemDataVariableId() {
        return BR.obj;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.itemModel;
    }

    /**
     * Casts iView to Context, so the hosting view must be a Context such as an activity. A user
     * always opens with chat type 1, while a session passes its own session type. The search
     * screen finishes right after the chat is started.
     */
    public BindingCommand btnClickItem = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (item instanceof User) {
                User iItem = (User) item;
                Log.i("goChat", "SearchItemViewModel----" + iItem.getUid());
                SessionActivity.goChat((Context) iView, iItem.getUid(), 1);
                iView.finish();
            } else if (item instanceof Session) {
                Session session = (Session) item;
                Log.i("goChat", "SearchItemViewModel----" + session.getSessionId());
                SessionActivity.goChat((Context) iView, session.getSessionId(), session.getSessionType());
                iView.finish();
            }
        }
    });


    @Override
    public void onBind(List<Object> datum, int position, Object obj) {
        // Exactly one of the two avatar views is visible after binding. A user uses roundImgview,
        // loaded by uid with type 1, and shows its nick name.
        if (obj instanceof User) {
            User data = (User) obj;
            binding.roundImgview.setVisibility(View.VISIBLE);
            binding.headerView.setVisibility(View.GONE);
            HeadImageViewAdapter.onLoadHeadImage(binding.roundImgview, "", data.getUid(), 1);
            binding.tvName.setText(data.getNickName());
        } else if (obj instanceof Session) {
            Session session = (Session) obj;
            // Session type 2 uses headerView, loaded with the session id and type. Any other
            // session type uses roundImgview, loaded by session id as type 1.
            if (session.getSessionType() == 2) {
                binding.headerView.setVisibility(View.VISIBLE);
                binding.roundImgview.setVisibility(View.GONE);
                HeadImageViewAdapter.onLoadHeadImage(binding.headerView, session.getSessionId(), session.getSessionType());

            } else {
                binding.roundImgview.setVisibility(View.VISIBLE);
                binding.headerView.setVisibility(View.GONE);
                HeadImageViewAdapter.onLoadHeadImage(binding.roundImgview, "", session.getSessionId(), 1);
            }
            // Sessions show their title as the row name, whatever their type.
            binding.tvName.setText(session.getTitle());
        }
    }
}
