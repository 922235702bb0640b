package com.pelronor.uimchat.ui.session.ait;

/**
 * One @-mention in the input box: the member and where its "@name " text sits.
 */
public class AitBlock {
    public String uid;
    public String name;
    public int start;
    public int length;
    public boolean isAitAll;

    public AitBlock(String uid, String name, int start, int length, boolean isAitAll) {
        this.uid = uid;
        this.name = name;
        this.start = start;
        this.length = length;
        this.isAitAll = isAitAll;
    }
}
