/*
 * Carries a window's name, page url, real url, page parameters and two bounce flags, and can be
 * sent inside an Intent or Bundle as a Parcelable.
 */
package com.pelronor.hybird.md.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

/**
 * A window: its name, the page it shows and the parameters the page gets.
 */
public class WindowParam implements Parcelable {
    public String name;
    public String url;
    public String realUrl;
    public String mdpageParams;
    /**
     * Not written to the parcel, so a copy read back has it null.
     */
    public JsonElement pageParam;
    public boolean bounces;
    public boolean windowBounces;

    public WindowParam() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; the flags travel as one byte each, 1 for
     * true and 0 for false.
     */
    protected WindowParam(Parcel in) {
        name = in.readString();
        url = in.readString();
        realUrl = in.readString();
        mdpageParams = in.readString();
        bounces = in.readByte() != 0;
        windowBounces = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(realUrl);
        dest.writeString(mdpageParams);
        dest.writeByte((byte) (bounces ? 1 : 0));
        dest.writeByte((byte) (windowBounces ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WindowParam> CREATOR = new Creator<WindowParam>() {
        @Override
        public WindowParam createFromParcel(Parcel in) {
            return new WindowParam(in);
        }

        @Override
        public WindowParam[] newArray(int size) {
            return new WindowParam[size];
        }
    };
}
