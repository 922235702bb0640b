package com.pelronor.hybird.md.engine.util;

/**
 * Turns the page's paths into paths the native side loads: widget:// is the app's web folder in
 * assets, a relative path is taken from the base, anything else stays.
 */
public class MDWebPathUtil {

    public static final String WIDGET = "widget://";
    public static final String WIDGET_ROOT = "file:///android_asset/widget/";

    public static String getUrlNativePath(String url, String base) {
        if (url == null) {
            return null;
        }
        if (url.startsWith(WIDGET)) {
            return WIDGET_ROOT + url.substring(WIDGET.length());
        }
        if (url.contains("://") || url.startsWith("/") || MDTextUtil.isEmpty(base)) {
            return url;
        }
        return base.substring(0, base.lastIndexOf('/') + 1) + url;
    }
}
