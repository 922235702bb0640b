/*
 * Requests are served one at a time under the object's lock: handle parses the JSON body, takes
 * the operation from the last path segment, and answer either signs a new certificate with the
 * next serial or changes the status of a stored one, while errors become a result code and message
 * in a reply that is still sent with HTTP status 200.
 */
package stubs.ca;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

/**
 * Certificate authority stand-in for quatetix CertManageRequest: a loopback HTTP server at the
 * configured CA address that answers POST <address>/<operation> {"info":…,"data":…} with
 * {"Data":{"result","msg","responseCert":{serialNumber,status,cert}}} ("0" = success). It issues
 * X.509 certificates from PKCS#10 requests with its own EC key (bcpkix) and keeps each
 * certificate's status (normal, frozen, revoked) in memory; a re-issue revokes the old one.
 */
public class CaServer {

    private static final long DAY = 24L * 3600 * 1000;

    private final HttpServer server;
    private final KeyPair caKey;
    private final X500Name caName = new X500Name("CN=Stand-in CA");
    private final Map<BigInteger, Entry> certs = new HashMap<>();
    private BigInteger nextSerial = BigInteger.valueOf(1000);

    private static class Entry {
        X509CertificateHolder cert;
        String status = "normal";
    }

    private static class CaError extends Exception {
        final String code;

        CaError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public CaServer(String address) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        caKey = generator.generateKeyPair();
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> data = new LinkedHashMap<>();
        try {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            Entry entry = answer(path.substring(path.lastIndexOf('/') + 1), body.getAsJsonObject("data"));
            Map<String, String> cert = new LinkedHashMap<>();
            cert.put("serialNumber", entry.cert.getSerialNumber().toString(16));
            cert.put("status", entry.status);
            cert.put("cert", Base64.getEncoder().encodeToString(entry.cert.getEncoded()));
            data.put("result", "0");
            data.put("msg", "ok");
            data.put("responseCert", cert);
        } catch (CaError e) {
            data.put("result", e.code);
            data.put("msg", e.getMessage());
        } catch (Exception e) {
            data.put("result", "1000");
            data.put("msg", String.valueOf(e));
        }
        byte[] reply = new Gson().toJson(Collections.singletonMap("Data", data)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Entry answer(String operation, JsonObject data) throws Exception {
        if ("generateCertWithP10".equals(operation)) {
            PKCS10CertificationRequest p10 = p10(data);
            return issue(p10.getSubject(), p10.getSubjectPublicKeyInfo(), new Date(System.currentTimeMillis() + 365 * DAY));
        }
        Entry old = data.has("serialNumber") ? certs.get(new BigInteger(data.get("serialNumber").getAsString(), 16)) : null;
        if (old == null) throw new CaError("1001", "certificate not found");
        switch (operation) {
            case "freezeCert":
                return change(old, "normal", "frozen");
            case "thawCert":
                return change(old, "frozen", "normal");
            case "revokeCert":
                if ("revoked".equals(old.status)) throw new CaError("1002", "certificate is revoked");
                old.status = "revoked";
                return old;
        }
        if (!"normal".equals(old.status)) throw new CaError("1002", "certificate is " + old.status);
        X500Name subject = old.cert.getSubject();
        SubjectPublicKeyInfo key = old.cert.getSubjectPublicKeyInfo();
        Date notAfter = new Date(System.currentTimeMillis() + 365 * DAY);
        switch (operation) {
            case "updateCertWithP10":
                PKCS10CertificationRequest p10 = p10(data);
                subject = p10.getSubject();
                key = p10.getSubjectPublicKeyInfo();
                break;
            case "extendCertDate":
                int days = data.has("days") ? data.get("days").getAsInt() : 0;
                if (days <= 0) throw new CaError("1004", "days must be positive");
                notAfter = new Date(old.cert.getNotAfter().getTime() + days * DAY);
                break;
            case "changeCertUserInfo":
            case "reissueCert":
                if (data.has("subjectDn") && !data.get("subjectDn").getAsString().isEmpty()) {
                    subject = X500Name.getInstance(new X500Principal(data.get("subjectDn").getAsString()).getEncoded());
                }
                break;
            default:
                throw new CaError("1005", "unknown operation " + operation);
        }
        old.status = "revoked";
        return issue(subject, key, notAfter);
    }

    private Entry change(Entry entry, String from, String to) throws CaError {
        if (!from.equals(entry.status)) throw new CaError("1002", "certificate is " + entry.status);
        entry.status = to;
        return entry;
    }

    private PKCS10CertificationRequest p10(JsonObject data) throws Exception {
        try {
            PKCS10CertificationRequest p10 = new PKCS10CertificationRequest(Base64.getDecoder().decode(data.get("p10").getAsString()));
            if (p10.isSignatureValid(new JcaContentVerifierProviderBuilder().build(p10.getSubjectPublicKeyInfo()))) return p10;
        } catch (Exception e) {
            // not a P10 request: the error below
        }
        throw new CaError("1003", "invalid P10 request");
    }

    private Entry issue(X500Name subject, SubjectPublicKeyInfo key, Date notAfter) throws Exception {
        Entry entry = new Entry();
        entry.cert = new X509v3CertificateBuilder(caName, nextSerial, new Date(), notAfter, subject, key)
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(caKey.getPrivate()));
        certs.put(nextSerial, entry);
        nextSerial = nextSerial.add(BigInteger.ONE);
        return entry;
    }
}
