/*
 * Binds avatar images for chats and contacts: group sessions get a HeadImageView grid filled with
 * member ids, personal sessions load one user avatar, and sessionType 3 loads an OOGE avatar, with
 * gender-based default drawables when no picture exists. User avatars resolve through setHead,
 * which tries the logged-in user first, then the ContactStore cache, then an asynchronous
 * IMDataControl lookup. Group members and OOGE records are fetched asynchronously from
 * ContactStore. Because views are rebound while requests are pending, sHeadIds remembers the id
 * each view was last bound to, so that late results for an older id can be dropped.
 */
package com.pelronor.uimchat.binding.adapter;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelronor.uimchat.R;
import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.OOGE;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimchat.widget.HeadImageView;
import com.pelronor.uimchat.widget.RoundAngleImageView;
import com.pelronor.uimcore.utils.RxUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.functions.Consumer;

public class HeadImageViewAdapter {

    /**
     * Maps a view to the id it was last asked to show; keys are weak, so a view can be
     * garbage-collected without being removed here. setHead writes it for each ImageView it loads,
     * and the group branch of onLoadHeadImage writes it for the grid view; their callbacks compare
     * against it before drawing.
     */
    private static final Map<View, String> sHeadIds = new WeakHashMap<>();

    /**
     * Installs a grid adapter on first use that sends each member entry through bindGroupHeader
     * with type 2, so every cell is resolved as a user head via setHead. A User hides the grid and
     * a Group with members fills it. A Group with a null or empty member list makes the grid
     * INVISIBLE, so it keeps its space, and any other object leaves the view as it was.
     */
    @BindingAdapter(requireAll = false, value = "headImgObj")
    public static void onLoadHeadImageObj(final HeadImageView mLQRNineGridImageView, Object obj) {

        if(mLQRNineGridImageView.getmAdapter() == null) {
            mLQRNineGridImageView.setAdapter(new HeadImageView.HeadImageViewAdapter<String>() {

                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String imageName) {
                    bindGroupHeader(imageView,imageName, 2); //群
                }
            });
        }

        //obj-->group和user
        if (obj instanceof User) {
            mLQRNineGridImageView.setVisibility(View.GONE);
        }
        else if(obj instanceof Group) {
            if (obj == null || ((Group) obj).getMemberList() == null || ((Group) obj).getMemberList().size() <= 0) {
                mLQRNineGridImageView.setVisibility(View.INVISIBLE);
            } else {
                mLQRNineGridImageView.setImagesData(((Group) obj).getMemberList());
            }
        }


    }

    /**
     * For sessionType 2 this shows the grid and fills it from the group fetched by chatId;
     * sessionType 1 and 3 hide it, and other values change nothing.
     */
    @BindingAdapter(requireAll = false, value = {"chatId", "sessionType"})
    public static void onLoadHeadImage(final HeadImageView mLQRNineGridImageView, final String chatId,final Integer sessionType) {

        Log.i("onLoadHeadImage: ",""+sessionType);

        if(sessionType == 2) {//群
            mLQRNineGridImageView.setVisibility(View.VISIBLE);

            // The adapter is created only once per view, so the chatId and sessionType it captures
            // come from the binding that created it, not from later rebinds.
            if(mLQRNineGridImageView.getmAdapter() == null) {
                mLQRNineGridImageView.setAdapter(new HeadImageView.HeadImageViewAdapter<String>() {

                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String imageName) {
                        if(sessionType == 2) {
                            bindGroupHeader(imageView,imageName, sessionType);
                        }else {
                            bindHeader(imageView, getIconUrl(chatId, sessionType),imageName, sessionType);
                        }
                    }
                });
            }

            // Recorded before the request so the callback can tell whether the view has since been
            // rebound. For example, if the view moves from group A to group B before A's members
            // arrive, A's result is discarded at the check below.
            sHeadIds.put(mLQRNineGridImageView, chatId);
            ContactStore.ins().getGroupByGroupId(chatId).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe(new Consumer<Group>() {
                @Override
                public void accept(Group group) throws Exception {
                    if (!chatId.equals(sHeadIds.get(mLQRNineGridImageView))) {
                        return;
                    }
                    if (group == null || group.getMemberList() == null || group.getMemberList().size() <= 0) {
                        mLQRNineGridImageView.setVisibility(View.INVISIBLE);
                    } else {
                        mLQRNineGridImageView.setImagesData(group.getMemberList());
                    }
                }
            });

        }else if (sessionType == 3) {
            mLQRNineGridImageView.setVisibility(View.GONE);
        }else if (sessionType == 1) {
            mLQRNineGridImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the layout's single child on every call, then fills it by session type: 1 gives a
     * rounded image showing user chatId, 2 a fresh grid of group members, and 3 a rounded image
     * with the OOGE avatar. Other values leave the layout untouched.
     */
    @BindingAdapter(requireAll = false, value = {"chatId", "sessionType"})
    public static void onLoadHeadImage(final AutoLinearLayout headImgLayout, final String chatId,final Integer sessionType) {

        if(sessionType == 1) {//个人

            headImgLayout.removeAllViews();
            // Inflated without a parent, so the layout params from the item XML are not applied;
            // the next line gives the image MATCH_PARENT in both directions instead.
            final RoundAngleImageView imageView = (RoundAngleImageView) LayoutInflater.from(headImgLayout.getContext()).inflate(R.layout.item_round_angle_image,null);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            headImgLayout.addView(imageView);

            setHead(imageView,chatId);

        } else if (sessionType == 2) {
            headImgLayout.removeAllViews();
            // A freshly inflated grid has no adapter, so the check below always installs one whose
            // cells go straight to setHead.
            final HeadImageView mLQRNineGridImageView = (HeadImageView) LayoutInflater.from(headImgLayout.getContext()).inflate(R.layout.item_head_image, null);

            headImgLayout.addView(mLQRNineGridImageView);
            if(mLQRNineGridImageView.getmAdapter() == null) {
                mLQRNineGridImageView.setAdapter(new HeadImageView.HeadImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String imageName) {
                        setHead(imageView, imageName);
                    }
                });
            }

            // This callback does not consult sHeadIds. A later call removes this grid from the
            // layout, so a late result only updates a detached view.
            ContactStore.ins().getGroupByGroupId(chatId).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe(new Consumer<Group>() {
                @Override
                public void accept(Group group) throws Exception {
                    if (group == null || group.getMemberList() == null || group.getMemberList().size() <= 0) {
                        mLQRNineGridImageView.setVisibility(View.INVISIBLE);
                    } else {
                        mLQRNineGridImageView.setImagesData(group.getMemberList());
                    }
                }
            });
        }else if (sessionType == 3) {

            headImgLayout.removeAllViews();
            final RoundAngleImageView imageView = (RoundAngleImageView) LayoutInflater.from(headImgLayout.getContext()).inflate(R.layout.item_round_angle_image,null);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            headImgLayout.addView(imageView);

            // The OOGE avatar uses ic_work_default as both placeholder and error image; a null
            // result leaves the new image empty.
            ContactStore.ins().getOOGEInfoByOOGEId(chatId).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe(new Consumer<OOGE>() {
                @Override
                public void accept(OOGE ooge) throws Exception {
                    if(ooge != null) {
                        ImageUtils.loadImage(imageView, ooge.getAvatar(), R.drawable.ic_work_default, R.drawable.ic_work_default);
                    }
                }
            });

        }

    }


    /**
     * Shows the cell and resolves it as a user head when type is 2, which is the value both
     * callers pass; any other type hides the cell.
     */
    private static void  bindGroupHeader(ImageView imageView, String iconUrl, int type) {
        if (imageView.getContext() != null) {
            if(type == 2) {
                imageView.setVisibility(View.VISIBLE);
                setHead(imageView,iconUrl);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns the cached avatar of the OOGE for sessionType 3, or of the user for any other type,
     * and an empty string when the cache has no entry.
     */
    private static String getIconUrl(String chatId, int sessionType) {

        if (sessionType == 3) {
            OOGE ooge = ContactStore.ins().getOOGEInfoInCacheByOOGEId(chatId);
            if (ooge != null) {
                return ooge.getAvatar();
            }
        }
        else{
            User user = ContactStore.ins().getUserByUidInCahe(chatId);
            if (user != null) {
                return user.getAvatar();
            }
        }
        return "";
    }

    @BindingAdapter(requireAll = false, value = {"userHeader", "userId", "sessionType"})
    public static void onLoadHeadImage(ImageView imageView, String iconUrl, String id, int sessionType) {
        bindHeader(imageView, iconUrl, id, sessionType);
    }


    /**
     * Both sign overloads ignore the avatar URL they receive and resolve the picture from signId
     * alone through bindSingHeader.
     */
    @BindingAdapter(requireAll = false, value = {"signUserId", "sessionType", "avatar"})
    public static void onLoadSignHeadImage(ImageView imageView, String signId, int sessionType, String iconUrl) {
       bindSingHeader(imageView,signId,sessionType);

    }

    @BindingAdapter(requireAll = false, value = {"signUserId","signUserHeader", "sessionType"})
    public static void onLoadSignHeadImage(ImageView imageView, String signId, String iconUrl, int sessionType) {
        bindSingHeader(imageView,signId,sessionType);
    }

    /**
     * sessionType 3 fetches the OOGE by id and loads its avatar; every other type shows the view
     * and treats id as a user id for setHead.
     */
    private static void bindSingHeader(ImageView imageView,String id,int sessionType){
        if (imageView.getContext() != null) {

            if (sessionType == 3) {
                ContactStore.ins().getOOGEInfoByOOGEId(id).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe(new Consumer<OOGE>() {
                    @Override
                    public void accept(OOGE ooge) throws Exception {
                        if (ooge != null) {
                            ImageUtils.loadImage(imageView, ooge.getAvatar(), R.drawable.ic_work_default, R.drawable.ic_work_default);
                        }
                    }
                });


            }else {
                imageView.setVisibility(View.VISIBLE);
                setHead(imageView,id);
            }
        }
    }


    /**
     * A non-empty iconUrl is loaded directly only for sessionType 3; for other types the URL is
     * unused and the picture comes from id through setHead. With an empty iconUrl, type 3 fetches
     * the OOGE by id, type 1 goes through setHead, and any other type hides the view that was just
     * made visible.
     */
    private static void bindHeader(ImageView imageView, String iconUrl,String id, int sessionType) {
        if (imageView.getContext() != null) {
            imageView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(iconUrl)) {
                if(sessionType == 3) {
                    ImageUtils.loadImage(imageView, iconUrl, R.drawable.ic_work_default, R.drawable.ic_work_default);
                }else {
                    setHead(imageView, id);
                }

            }else {
                if(sessionType == 3) {
                    // No OOGE lookup is made for an empty id, so the view stays visible with its
                    // current image.
                    if(TextUtils.isEmpty(id)) {
                        return;
                    }
                    ContactStore.ins().getOOGEInfoByOOGEId(id).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe(new Consumer<OOGE>() {
                        @Override
                        public void accept(OOGE ooge) throws Exception {
                            if (ooge != null) {
                                ImageUtils.loadImage(imageView, ooge.getAvatar(), R.drawable.ic_work_default, R.drawable.ic_work_default);
                            }
                        }
                    });

                }else if(sessionType == 1){

                    imageView.setVisibility(View.VISIBLE);
                    setHead(imageView, id);

                }
                else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Resolves a user id to an avatar. Sex 2 chooses the woman default and any other value the man
     * default, and that default serves as both placeholder and error image.
     */
    private static void setHead(ImageView imageView,String id) {
        // Written before the empty check so that binding an empty id also makes any fetch still
        // pending for the view's previous id fail the check in its callback.
        sHeadIds.put(imageView, id);
        if(TextUtils.isEmpty(id)) {
            return;
        }

        User user;
        if (MainStore.ins().getLoginUid().equals(id)) {
            user = MainStore.ins().getLoginUser();
        }else {
            user = ContactStore.ins().getUserByUidInCahe(id);
        }

        if(user != null) {
            int headId = user.getSex() == 2 ? R.drawable.common_head_woman : R.drawable.common_head_man;

            ImageUtils.loadImage(imageView, user.getAvatar(), headId, headId);
        } else {
            if(TextUtils.isEmpty(id)) {
                return;
            }

            IMDataControl.getInstance().getUserInfo(id).compose(RxUtils.schedulersTransformer()).compose(RxUtils.loseError()).subscribe(new Consumer<User>() {
                @Override
                public void accept(User user) throws Exception {
                    // Drops the result when the view has been bound to another id in the meantime;
                    // a null user falls back to the unknown-head image.
                    if(!id.equals(sHeadIds.get(imageView))) {
                        return;
                    }
                    if(user != null) {
                        int headId = user.getSex() == 2 ? R.drawable.common_head_woman : R.drawable.common_head_man;

                        ImageUtils.loadImage(imageView, user.getAvatar(), headId, headId);
                    }else {
                        ImageUtils.loadImage(imageView, null, R.mipmap.ic_unknown_head,R.mipmap.ic_unknown_head);
                    }
                }
            });

        }
    }

    /**
     * Makes the view visible, then picks by type. A Depart gets the dept drawable. A User gets its
     * avatar with a gender default, or only the default when the avatar is null or empty. A Group
     * hides the view, and a null obj or any other type leaves the view unchanged.
     */
    @BindingAdapter("contactObj")
    public static void loadImage(ImageView imageView, Object obj) {
        if (obj != null&&imageView.getContext() != null) {
            imageView.setVisibility(View.VISIBLE);
            //obj-->depart,group和user
            if (obj instanceof Depart) {
                ImageUtils.loadImage(imageView, null, R.drawable.dept,R.drawable.dept);
            }
            else if(obj instanceof User) {
                User user = ((User) obj);
                if(user.getAvatar() == null || user.getAvatar().equals("")) {
                    int iconIdeResId = user.getSex() == 2 ? R.drawable.common_head_woman : R.drawable.common_head_man;

                    ImageUtils.loadImage(imageView, null, iconIdeResId, iconIdeResId);
                }else {
                    int defaultResId =user.getSex() == 2 ? R.drawable.common_head_woman : R.drawable.common_head_man;
                    ImageUtils.loadImage(imageView, user.getAvatar(), defaultResId,defaultResId);
                }
            }else if(obj instanceof Group) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads only a gender icon, never the avatar: sex 2 gives the female icon, any other value the
     * male one.
     */
    @BindingAdapter("contactSexImg")
    public static void loadHeadImage(ImageView imageView, User user) {
        if (user != null&&imageView.getContext() != null) {
            int iconIdeResId =user.getSex() == 2 ? R.mipmap.ic_gender_female : R.mipmap.ic_gender_male;
            ImageUtils.loadImage(imageView, null, iconIdeResId,iconIdeResId);
        }
    }


    /**
     * Without an avatar the neutral person image is used rather than a gender default; with one,
     * the gender default shows only while loading or on failure.
     */
    @BindingAdapter("groupImg")
    public static void loadGroupImgage(ImageView imageView, User user) {
        if (user != null&&imageView.getContext() != null) {
            if(user.getAvatar() == null || user.getAvatar().equals("")) {
                ImageUtils.loadImage(imageView, null, R.mipmap.person,R.mipmap.person);
            }else {
                int defaultResId =user.getSex() == 2 ? R.drawable.common_head_woman : R.drawable.common_head_man;
                ImageUtils.loadImage(imageView, user.getAvatar(), defaultResId,defaultResId);
            }
        }
    }

}
