/*
 * Wraps one IDataNode, a User or a Depart, for the letter-sorted contact list, adding sort keys
 * (pinyin, first letter, first-of-group flag) that are set from outside after construction. Name
 * and uid come from the node, the avatar only from a User, and getSex folds the node type and a
 * User's sex into one code the adapter uses to choose a default head. compareTo orders items by
 * first letter "#" and pinyin, and needs both keys set on both items.
 */
package com.pelronor.uimchat.ui.main.contact.view.sortlist;

import android.support.annotation.NonNull;

import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;

import java.io.Serializable;

public class TreeItem implements Comparable<TreeItem>, Serializable {
    private String pinyin;
    private String firstLetter;
    /**
     * Defaults to false, so no header shows until a caller marks the item as first of its group.
     */
    private Boolean isFirst = false;
    private IDataNode value;

    /**
     * MANSEX and WOMANSEX match User sex values 1 and 2; DEPTSEX marks a department, not a sex.
     */
    public static final int MANSEX = 1;
    public static final int WOMANSEX = 2;
    public static final int UNKOWNSEX = 0;
    public static final int DEPTSEX = -1;

    public TreeItem(IDataNode mIDataNode) {
        this.value = mIDataNode;
    }

    public String getName() {
        return value.getTitle();
    }


    public String getAvatar() {
        if(value instanceof User){
            return ((User)value).getAvatar();
        }else{
            // Non-User nodes, such as departments, yield an empty avatar string.
            return "";
        }
    }

    public IDataNode getValue(){
        return value;
    }

    public int getSex() {
        // Depart is tested first; any User sex other than 1 or 2 maps to UNKOWNSEX, e.g. 0 or 3.
        if (value instanceof Depart) {
            return DEPTSEX;
        } else if (value instanceof User) {
            switch (((User) value).getSex()) {
                case 1:
                    return MANSEX;
                case 2:
                    return WOMANSEX;
            }
            return UNKOWNSEX;
        } else {
            return UNKOWNSEX;
        }
    }

    public String getUid() {
        return value.getId();
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public Boolean getFirst() {
        return isFirst;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }

    /**
     * 首字母为 "#" 的排在最后，其余按拼音（忽略大小写）排序
     *
     * @param item
     * @return
     */
    @Override
    public int compareTo(@NonNull TreeItem item) {
        // A null first letter or pinyin on either item throws NullPointerException. Example: "#"
        // against "A" returns 1, "A" against "#" returns -1, and two "#" items fall through to
        // pinyin comparison.
        if (getFirstLetter().equals("#") && !item.getFirstLetter().equals("#")) {
            return 1;
        } else if (!getFirstLetter().equals("#") && item.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return getPinyin().compareToIgnoreCase(item.getPinyin());
        }
    }
}
