/*
 * Shows a part-shadow popup for a group meeting in a chat session. Its close icon dismisses the
 * popup, its join label shows a short toast once the id list holds nine or more entries, and a row
 * of avatars is built from the given user ids. Each id is looked up through ContactStore and
 * mapped to its avatar URL, and its icon view is added to the row when that lookup emits.
 */
package com.pelronor.uimchat.ui.session.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class MeetingPopVIew extends PartShadowPopupView {
    private Context context;
    /**
     * Ids whose avatars fill the row; its size also gates the join click, so it must be non-null
     * before onCreate runs.
     */
    ArrayList<String> userIds;
    private String selfId;
    private int roomId;
    public MeetingPopVIew(Context context, ArrayList<String> userIds, String selfId, int roomId) {
        super(context);
        this.context = context;
        this.userIds = userIds;
        this.selfId = selfId;
        this.roomId = roomId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_group_meeting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the popup_group_meeting views exist when findViewById is
        // called.
        initClickEvent();
    }

    public void  initClickEvent(){
        ImageView hideTipsView = (ImageView) findViewById(R.id.iv_hide_meeting_tips);
        TextView joinMeetingView = (TextView) findViewById(R.id.tv_join_meeting);
        LinearLayout imgList = (LinearLayout) findViewById(R.id.ll_member_imgs);
        hideTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        joinMeetingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the member limit is checked here
                if(userIds.size() >= 9) {
                    Toast.makeText(context,"加入失败！已达到最大可加入人数",Toast.LENGTH_SHORT).show();
                }
            }
        });
        for (int i=0;i<userIds.size();i++) {
            // A new item view is inflated for each id with a null parent, so each avatar gets its
            // own ImageView and is attached only when its lookup emits.
            View iconView= LayoutInflater.from(context).inflate(R.layout.item_pop_img, null);
            ImageView image=iconView.findViewById(R.id.iv_meeting_group_icon);
            ContactStore.ins().getUserByUId(userIds.get(i))
                    .map(new Function<User, String>() {
                        @Override
                        public String apply(User user) throws Exception {
                            return user.getAvatar() ;
                        }
                    }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // A null or empty avatar URL falls back to the ic_account drawable, otherwise
                    // Glide loads the URL; both branches add the view to the row.
                    if (s == null || s.isEmpty()) {
                        image.setImageResource(R.drawable.ic_account);
                        imgList.addView(iconView);
                    }else {
                        Glide.with(context).load(s).into(image);
                        imgList.addView(iconView);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }
}
