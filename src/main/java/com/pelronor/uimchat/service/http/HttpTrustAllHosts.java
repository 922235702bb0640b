/*
 * Builds a TLS context whose trust manager and host-name check accept any server, and installs it
 * in two places: in a socket.io client's options through an OkHttp client, and as the process-wide
 * default of HttpsURLConnection. Both entry points act only when the url starts with "https", so a
 * null or plain url changes nothing. If building the context throws, the stack trace is printed
 * and the options or defaults stay as they were.
 */
package com.pelronor.uimchat.service.http;

import android.content.Context;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import io.socket.client.IO;
import okhttp3.OkHttpClient;

/**
 * Accepts every certificate and host name for https server addresses (the IM servers may use
 * self-signed certificates). Plain http addresses are left alone.
 */
public class HttpTrustAllHosts {
    /**
     * Both check methods return without throwing, which is how a trust manager accepts a chain;
     * the empty issuer array names no accepted authority.
     */
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };
    /**
     * Returns true for every host name and session.
     */
    private static final HostnameVerifier ALL_HOSTS = (hostname, session) -> true;

    private static SSLSocketFactory sslSocketFactory() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; each call builds a new context.
        context.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
        return context.getSocketFactory();
    }

    public static void setSSLSocketFactoryHosts(IO.Options options, String url) {
        if (url == null || !url.startsWith("https")) return;
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory(), TRUST_ALL)
                    .hostnameVerifier(ALL_HOSTS)
                    .build();
            // One client serves both polling requests and the websocket transport, so both get the
            // same TLS settings.
            options.callFactory = client;
            options.webSocketFactory = client;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image loading goes through HttpURLConnection, so https images get the trust-all defaults.
     */
    public static void setGlideHttps(Context context, String url) {
        if (url == null || !url.startsWith("https")) return;
        try {
            // These defaults are static, so they reach every HttpsURLConnection opened later in
            // the process; the context argument is not read.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(ALL_HOSTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
