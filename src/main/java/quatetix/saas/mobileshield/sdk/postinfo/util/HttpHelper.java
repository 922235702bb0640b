/*
 * Sends blocking GET requests and JSON POST requests through an OkHttp 2 client and returns each
 * response as a two-element array of body text and status code. The constructor reads boolean
 * resources that decide two things: whether a trust certificate is opened from assets, and whether
 * hostname checking is turned off. The opened certificate stream is kept until an HTTPS request is
 * made, when installCertificates builds a TLS socket factory from it. The calls block until the
 * response arrives, so HttpRequestThread runs them on a worker thread.
 */
package quatetix.saas.mobileshield.sdk.postinfo.util;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import quatetix.saas.R;

/**
 * <p>
 * builde for http and https requeset
 * </p>
 */
class HttpHelper {

    private final OkHttpClient client;
    /**
     * Opened once in the constructor when self_signed_cert is true, and closed by
     * installCertificates after it has been read.
     */
    private InputStream certStream;

    private boolean selfSignedCert;
    private static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Accepts every hostname; the client uses it only when the do_not_verify_https_cert resource
     * is true.
     */
    private static final HostnameVerifier trustAllHostnames = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * <p>
     * use certFilename read self signed cert from assests
     * </p>
     *
     * @param context when use self signed cert param
     */
    HttpHelper(Context context) {

        try {
            // A missing resource makes getBoolean throw, and the catch then turns self-signed mode
            // off.
            selfSignedCert = context.getResources().getBoolean(R.bool.self_signed_cert);
        } catch (Exception e) {
            selfSignedCert = false;
        }

        if (selfSignedCert) {
            String certFileName = "";
            try {
                certFileName = context.getResources().getString(R.string.sdk_trust_cert_filename);
            } catch (Exception ignore) {
            }
            try {
                // If the file name resource is missing, the name stays empty and opening the asset
                // fails, which leaves certStream null; HTTPS calls in self-signed mode then return
                // null.
                certStream = context.getAssets().open(certFileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        client = new OkHttpClient();
        // Connect, read and write timeouts are each 10 000 ms.
        client.setConnectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(10 * 1000, TimeUnit.MILLISECONDS);

        boolean DEBUG_REMOVE_HTTPS_SUPPORT = false;
        try {
            DEBUG_REMOVE_HTTPS_SUPPORT =
                    context.getResources().getBoolean(R.bool.do_not_verify_https_cert);
        } catch (Exception ignore) {
        }

        if (DEBUG_REMOVE_HTTPS_SUPPORT) {
            client.setHostnameVerifier(trustAllHostnames);
        }

    }

    /**
     * <p>
     * construct client with https
     * </p>
     */
    private void installCertificates(InputStream... certificates) {
        // Each stream is stored in a fresh, empty key store under the alias "0", "1" and so on, in
        // argument order. The trust manager built from that store accepts only those certificates.
        // Any failure is printed, and the client then keeps whatever socket factory it had before.
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store instead of reading one from a stream.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias,
                        certificateFactory.generateCertificate(certificate));

                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    //ignore
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * https(or http) get request
     * </p>
     *
     * @param url https url string
     * @return String[]{bodyString, responseCodeString}
     */
    String[] get(String url) {
        // Both elements stay null when the call throws or the status is outside 200 to 299, so
        // callers test the elements as well as the array.
        String[] stringArray = new String[2];

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        if (request.isHttps() && selfSignedCert) {
            // Returns null instead of an array, which tells this case apart from a failed call.
            if (certStream == null) return null;
            installCertificates(certStream);
        }

        Response response = null;

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            //no log
        }

        if (response != null && response.isSuccessful()) {

            try {
                stringArray[0] = response.body().string();
            } catch (IOException ignore) {
            }

            // The status code becomes text, so 200 gives "200".
            stringArray[1] = String.valueOf(response.code());
        }

        return stringArray;
    }


    /**
     * <p>
     * https(or http) post json bodyString request
     * </p>
     *
     * @param url        https url string
     * @param bodyString json string
     * @return String[]{bodyString, responseCodeString}
     */
    String[] post(String url, String bodyString) {
        String[] stringArray = new String[2];

        // The body is sent with the type application/json; charset=utf-8.
        RequestBody requestBody = RequestBody.create(jsonType, bodyString);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // The certificate is installed before the call, so this request already uses the custom
        // trust manager.
        if (request.isHttps() && selfSignedCert) {
            if (certStream == null) return null;
            installCertificates(certStream);
        }

        Response response = null;

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            //no log
        }

        if (response != null && response.isSuccessful()) {

            try {
                stringArray[0] = response.body().string();
            } catch (IOException ignore) {
            }

            stringArray[1] = String.valueOf(response.code());

        }

        return stringArray;
    }
}
