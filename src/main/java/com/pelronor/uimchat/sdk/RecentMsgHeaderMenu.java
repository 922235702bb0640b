package com.pelronor.uimchat.sdk;

/**
 * Host entry that replaces the scanner in the recent-message "+" menu; it gets the IM token.
 */
public class RecentMsgHeaderMenu {
    private OnMenuClickListener iMenuClickListener;

    public OnMenuClickListener getiMenuClickListener() {
        return iMenuClickListener;
    }

    public void setiMenuClickListener(OnMenuClickListener iMenuClickListener) {
        this.iMenuClickListener = iMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onClick(String tokenKey, String tokenValue);
    }
}
