/*
 * Item view model for one entry of the chat's bottom menu. onBind fills in the label and icon, and
 * itemClick routes a tap. Host entries load their icon from menu.getIcon(), with ic_func_file as
 * both placeholder and error image. System entries set a resource id directly. The entry is bound
 * to the layout's menu variable and this view model to itemVM.
 */
package com.pelronor.uimchat.ui.session.sessionInfo;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.databinding.ItemSessionBottomMenuLayoutBinding;
import com.pelronor.uimchat.sdk.SessionBottomMenu;
import com.pelronor.uimchat.ui.session.ISessionView;
import com.pelronor.uimchat.ui.session.SessionViewModel;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimcore.base.BaseItemViewModel;
import com.pelronor.uimcore.binding.command.BindingAction;
import com.pelronor.uimcore.binding.command.BindingCommand;

import java.util.List;

/**
 * One entry of the chat's "more" menu. System entries (menuType 0) open the picker their
 * sysMenuType names; host entries (menuType 1) report the tap with the current session.
 */
public class ItemSessionBottomMenuViewModel extends BaseItemViewModel<ISessionView, ItemSessionBottomMenuLayoutBinding, SessionBottomMenu> {

    public ItemSessionBottomMenuViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Host entries need the session held by SessionViewModel. If no listener is set, or
            // that view model cannot be found, the tap is ignored.
            if (item.getMenuType() == 1) {
                SessionViewModel sessionViewModel = getViewModel(SessionViewModel.class);
                if (item.getiMenuClickListener() != null && sessionViewModel != null) {
                    item.getiMenuClickListener().onClick(sessionViewModel.session);
                }
                return;
            }
            // System entries act through the chat screen, so nothing happens while no screen is
            // attached.
            if (iView == null) {
                return;
            }
            // Codes 0 to 5 map in order to clickPhoto, clickCamera, clickWChatFile,
            // clickLocalFile, clickVideo and clickVoice; any other code does nothing.
            switch (item.getSysMenuType()) {
                case 0:
                    iView.clickPhoto();
                    break;
                case 1:
                    iView.clickCamera();
                    break;
                case 2:
                    iView.clickWChatFile();
                    break;
                case 3:
                    iView.clickLocalFile();
                    break;
                case 4:
                    iView.clickVideo();
                    break;
                case 5:
                    iView.clickVoice();
                    break;
                default:
                    break;
            }
        }
    });

    @Override
    public void onBind(List<SessionBottomMenu> items, int position, SessionBottomMenu menu) {
        binding.ivText.setText(menu.getMenuName());
        if (menu.getMenuType() == 1) {
            ImageUtils.loadImage(binding.ivIcon, menu.getIcon(), R.mipmap.ic_func_file, R.mipmap.ic_func_file);
        } else {
            binding.ivIcon.setImageResource(menu.getSysMenuIcon());
        }
    }

    @Override
    public int getItemDataVariableId() {
        return BR.menu;
    }

    @Override
    public int getItemViewModelVariableId() {
        return BR.itemVM;
    }
}
