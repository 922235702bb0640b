package com.pelronor.uimchat.service.vo;

/**
 * A button of an app-account (OOGE) message that was tapped, sent to the page as JSON.
 */
public class OOGEOperate {

    private String hintText;
    private String callMethod;
    private int optType;
    private int index;

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getCallMethod() {
        return callMethod;
    }

    public void setCallMethod(String callMethod) {
        this.callMethod = callMethod;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
