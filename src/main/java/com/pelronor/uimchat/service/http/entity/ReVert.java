package com.pelronor.uimchat.service.http.entity;

/**
 * Plain success reply of the IM server's form requests.
 */
public class ReVert {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
