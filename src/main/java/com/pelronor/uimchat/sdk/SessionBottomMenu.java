/*
 * Plain data holder for one bottom-menu entry. Every field has a matching getter and setter, and
 * no method checks values or the relations between fields.
 */
package com.pelronor.uimchat.sdk;

/**
 * Entry of the chat screen's bottom menu: a system one (menuType 0, sysMenuType/sysMenuIcon) or a
 * host one (menuType 1: icon path, name, callMethod, position index and click listener).
 */
public class SessionBottomMenu {
    private String icon;
    private String menuName;
    private String callMethod;
    private int index;
    /**
     * menuType decides which group of fields the entry uses; nothing here clears or checks the
     * fields of the other group.
     */
    private int menuType;
    private int sysMenuType;
    private int sysMenuIcon;
    /**
     * transient keeps the listener out of Java serialization and out of serializers that honour
     * the modifier, so a copy restored from serialized data has a null listener until one is set
     * again.
     */
    private transient IMenuClickListener iMenuClickListener;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getCallMethod() {
        return callMethod;
    }

    public void setCallMethod(String callMethod) {
        this.callMethod = callMethod;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getSysMenuType() {
        return sysMenuType;
    }

    public void setSysMenuType(int sysMenuType) {
        this.sysMenuType = sysMenuType;
    }

    public int getSysMenuIcon() {
        return sysMenuIcon;
    }

    public void setSysMenuIcon(int sysMenuIcon) {
        this.sysMenuIcon = sysMenuIcon;
    }

    public IMenuClickListener getiMenuClickListener() {
        return iMenuClickListener;
    }

    public void setiMenuClickListener(IMenuClickListener iMenuClickListener) {
        this.iMenuClickListener = iMenuClickListener;
    }
}
