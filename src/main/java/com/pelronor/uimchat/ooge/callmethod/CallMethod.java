/*
 * Data holders for a dispatched call: method name, module and JSON args, plus the request fields
 * parsed from those args for network calls.
 */
package com.pelronor.uimchat.ooge.callmethod;

import java.util.Map;

public class CallMethod {
    public String method;
    public String module;
    public String args;

    public static class NetWorkArgs {
        public String url;
        public String method;
        public Map<String, String> param;
        public String waitMsg;
        public String successMsg;
        public String failMsg;
    }
}
