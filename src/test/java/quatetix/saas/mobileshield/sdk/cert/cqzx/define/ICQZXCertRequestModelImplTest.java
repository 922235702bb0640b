/*
 * Exercises ICQZXCertRequestModelImpl against a CaServer built from the sdk_ca_url string
 * resource: issuing a certificate from a PKCS#10 request, moving it through freeze, thaw and
 * revoke, changing its subject, extending it, reissuing it and rekeying it, then checking argument
 * type errors and the error code for an unknown serial. Every model call reports through one
 * shared listener that appends to results. result() pumps the main looper until something arrives
 * and removes the oldest entry, so each successful call here is paired with exactly one result()
 * to keep replies aligned with requests. Helpers make EC key pairs, Base64 PKCS#10 requests and
 * parsed X509Certificates for the assertions.
 */
package quatetix.saas.mobileshield.sdk.cert.cqzx.define;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import quatetix.saas.R;
import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseMSInfo;
import quatetix.saas.mobileshield.sdk.cert.base.bean.CertResponse;
import quatetix.saas.mobileshield.sdk.cert.base.listener.ICertBaseListener;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.ExtendCertDateRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.GenerateCertWithP10RequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertStatusRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertUserInfoRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertWithP10RequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.response.CQZXCertResponseData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.listener.ICQZXCertBaseListener;
import stubs.ca.CaServer;

@RunWith(RobolectricTestRunner.class)
public class ICQZXCertRequestModelImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ICQZXCertRequestModelImpl model = new ICQZXCertRequestModelImpl(context);
    private final BaseMSInfo info = new BaseMSInfo();
    /**
     * Replies in arrival order: a CQZXCertResponseData from onReqSuccess or a CertResponse from
     * onReqError; the casts at each result() call state which one the test expects.
     */
    private final List<Object> results = new ArrayList<>();
    private final ICQZXCertBaseListener listener = new ICQZXCertBaseListener() {
        @Override
        public void onReqSuccess(CQZXCertResponseData data) {
            results.add(data);
        }

        @Override
        public void onReqError(CertResponse response) {
            results.add(response);
        }
    };
    private CaServer ca;

    /**
     * A CA is created before each test at the URL the SDK reads from its resources, and stopped
     * after it.
     */
    @Before
    public void startCa() throws Exception {
        ca = new CaServer(context.getString(R.string.sdk_ca_url));
    }

    @After
    public void stopCa() {
        ca.stop();
    }

    @Test
    public void generateWithP10ThenFreezeThawRevoke() throws Exception {
        KeyPair keys = keys();
        CQZXCertResponseData cert = generate("CN=Alice", keys);
        X509Certificate x509 = x509(cert);
        assertEquals("CN=Alice", x509.getSubjectX500Principal().getName());
        assertArrayEquals(keys.getPublic().getEncoded(), x509.getPublicKey().getEncoded());

        // One request object serves all four status calls, since only the serial number is set.
        UpdateCertStatusRequestData status = new UpdateCertStatusRequestData();
        status.serialNumber = cert.getSerialNumber();
        model.freezeCert(info, status, listener);
        assertEquals("frozen", ((CQZXCertResponseData) result()).getStatus());
        model.thawCert(info, status, listener);
        assertEquals("normal", ((CQZXCertResponseData) result()).getStatus());
        model.revokeCert(info, status, listener);
        assertEquals("revoked", ((CQZXCertResponseData) result()).getStatus());
        // Thawing after revocation is refused, and the reply comes through onReqError, so the test
        // casts it to CertResponse and checks the message.
        model.thawCert(info, status, listener);
        assertEquals("certificate is revoked", ((CertResponse) result()).getMsg());
    }

    @Test
    public void changeExtendReissueAndUpdateIssueNewCertificates() throws Exception {
        KeyPair keys = keys();
        CQZXCertResponseData first = generate("CN=Bob", keys);
        UpdateCertUserInfoRequestData userInfo = new UpdateCertUserInfoRequestData();
        userInfo.serialNumber = first.getSerialNumber();
        // Only the subject changes; the assertion after it checks that the public key is carried
        // over from the first certificate.
        userInfo.subjectDn = "CN=Bob,O=Org";
        model.changeCertUserInfo(info, userInfo, listener);
        CQZXCertResponseData changed = (CQZXCertResponseData) result();
        assertEquals("CN=Bob,O=Org", x509(changed).getSubjectX500Principal().getName());
        assertArrayEquals(keys.getPublic().getEncoded(), x509(changed).getPublicKey().getEncoded());

        ExtendCertDateRequestData extend = new ExtendCertDateRequestData();
        extend.serialNumber = changed.getSerialNumber();
        extend.days = 30;
        model.delayCert(info, extend, listener);
        CQZXCertResponseData extended = (CQZXCertResponseData) result();
        // 30 days is 30 * 86400000 = 2,592,000,000 ms, more than Integer.MAX_VALUE
        // (2,147,483,647), so the L suffix keeps the product in long; an int product would
        // overflow.
        assertEquals(x509(changed).getNotAfter().getTime() + 30 * 86400000L, x509(extended).getNotAfter().getTime());

        // The reissue request sets only the serial number, yet the new certificate is expected to
        // keep the changed subject and to get a different serial.
        UpdateCertUserInfoRequestData reissue = new UpdateCertUserInfoRequestData();
        reissue.serialNumber = extended.getSerialNumber();
        model.reissueCert(info, reissue, listener);
        CQZXCertResponseData reissued = (CQZXCertResponseData) result();
        assertNotEquals(extended.getSerialNumber(), reissued.getSerialNumber());
        assertEquals("CN=Bob,O=Org", x509(reissued).getSubjectX500Principal().getName());

        KeyPair newKeys = keys();
        UpdateCertWithP10RequestData update = new UpdateCertWithP10RequestData();
        update.serialNumber = reissued.getSerialNumber();
        // The same subject with a new key pair, so the only expected change is the certified
        // public key.
        update.p10 = p10("CN=Bob,O=Org", newKeys);
        model.updateCertWithP10(info, update, listener);
        assertArrayEquals(newKeys.getPublic().getEncoded(), x509((CQZXCertResponseData) result()).getPublicKey().getEncoded());

        // the replaced certificate is revoked
        UpdateCertStatusRequestData status = new UpdateCertStatusRequestData();
        // The serial of the very first certificate, which has been superseded by the change of
        // subject.
        status.serialNumber = first.getSerialNumber();
        model.freezeCert(info, status, listener);
        assertEquals("1002", ((CertResponse) result()).getResult());
    }

    @Test
    public void wrongTypesThrowAndUnknownCertificateIsACaError() throws Exception {
        try {
            model.freezeCert(info, new GenerateCertWithP10RequestData(), listener);
            // fail() throws AssertionError, which is an Error rather than an Exception, so the
            // catch below cannot swallow it.
            fail();
        } catch (Exception e) {
            assertEquals("Please enter the correct request parameters.", e.getMessage());
        }
        try {
            // An empty ICertBaseListener that is not an ICQZXCertBaseListener, so the model
            // rejects the listener type even though the request type is correct.
            model.freezeCert(info, new UpdateCertStatusRequestData(), new ICertBaseListener() {
            });
            fail();
        } catch (Exception e) {
            assertEquals("Please enter the correct request listener.", e.getMessage());
        }
        UpdateCertStatusRequestData status = new UpdateCertStatusRequestData();
        // A serial that no certificate issued in this test has; the CA answers with result code
        // "1001".
        status.serialNumber = "ff";
        model.revokeCert(info, status, listener);
        assertEquals("1001", ((CertResponse) result()).getResult());
    }

    private CQZXCertResponseData generate(String dn, KeyPair keys) throws Exception {
        GenerateCertWithP10RequestData request = new GenerateCertWithP10RequestData();
        request.p10 = p10(dn, keys);
        model.generateCertWithP10(info, request, listener);
        return (CQZXCertResponseData) result();
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so
     * callbacks posted there run. If nothing arrives, remove(0) throws IndexOutOfBoundsException
     * and the test fails.
     */
    private Object result() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.remove(0);
    }

    /**
     * Every call makes a fresh 256-bit EC pair, so the key comparisons can tell the old and new
     * keys apart.
     */
    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /**
     * Builds a CSR for the given subject and public key, signs it with the private key using
     * SHA256withECDSA, and encodes its DER bytes as standard Base64.
     */
    private static String p10(String dn, KeyPair keys) throws Exception {
        return Base64.getEncoder().encodeToString(new JcaPKCS10CertificationRequestBuilder(new X500Principal(dn), keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate())).getEncoded());
    }

    /**
     * Expects getCert() to be standard Base64 of a DER certificate; anything else makes the
     * decoder or CertificateFactory throw.
     */
    private static X509Certificate x509(CQZXCertResponseData cert) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert.getCert())));
    }
}
