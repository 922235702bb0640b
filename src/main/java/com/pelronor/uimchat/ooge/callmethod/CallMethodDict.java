/*
 * Groups the fixed call-method names as public string constants inside the nested MethodName
 * class, for matching by name.
 */
package com.pelronor.uimchat.ooge.callmethod;

public class CallMethodDict {

    public static class MethodName {
        public static final String post = "post";
        public static final String ajax = "ajax";
        public static final String deepLink = "deepLink";
        public static final String toast = "toast";
        public static final String showResultPage = "showResultPage";
    }
}
