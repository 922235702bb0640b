// The stand-in IM server's file server (test code, not the app): md5 probe, (resumable) upload,
// downloads with ranges and image thumbnails, files kept in a temporary folder.
package com.pelronor.imserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

class ImFiles {
    static final String DOWNLOAD = "/file/download/";
    final Path dir;
    final HttpServer http;
    final Map<String, String> byMd5 = new ConcurrentHashMap<>();

    ImFiles(int port) throws IOException {
        dir = Files.createTempDirectory("imserver-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/file/", x -> {
            try {
                handle(x);
            } catch (Exception e) {
                e.printStackTrace();
                ImServer.reply(x, 500, new byte[0], "text/plain");
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "im-files");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    void stop() {
        http.stop(0);
        try {
            Files.walk(dir).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
        }
    }

    void handle(HttpExchange x) throws Exception {
        String path = x.getRequestURI().getPath();
        Map<String, Object> out = new LinkedHashMap<>();
        if (path.equals("/file/searchFile")) {
            JsonObject p = ImServer.params(ImServer.readAll(x.getRequestBody()), "json");
            String md5 = ImServer.str(p, "md5").toLowerCase();
            Path part = dir.resolve(md5 + ".part");
            boolean stored = byMd5.containsKey(md5), partial = !stored && !md5.isEmpty() && Files.exists(part);
            out.put("status", true);
            out.put("code", stored ? 0 : partial ? 1 : 2);
            out.put("size", stored ? Files.size(file(byMd5.get(md5))) : partial ? Files.size(part) : 0);
            out.put("path", stored ? byMd5.get(md5) : "");
        } else if (path.equals("/file/upload")) {
            upload(x, out);
        } else if (path.equals("/file/thumbnail")) {
            Path f = file(query(x, "path"));
            BufferedImage img = f == null ? null : ImageIO.read(f.toFile());
            if (img == null) {
                send(x, f);
                return;
            }
            double k = Math.min(1, 200.0 / Math.max(img.getWidth(), img.getHeight()));
            int w = Math.max(1, (int) (img.getWidth() * k)), h = Math.max(1, (int) (img.getHeight() * k));
            BufferedImage t = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            t.createGraphics().drawImage(img, 0, 0, w, h, null);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(t, "jpg", o);
            ImServer.reply(x, 200, o.toByteArray(), "image/jpeg");
            return;
        } else {
            send(x, file(path));
            return;
        }
        ImServer.reply(x, 200, new Gson().toJson(out).getBytes("UTF-8"), "application/json");
    }

    /** Body = the file's bytes from where a resumed upload stopped; params as query or headers. */
    synchronized void upload(HttpExchange x, Map<String, Object> out) throws Exception {
        String md5 = param(x, "md5").toLowerCase(), ext = param(x, "file-extension").replaceAll("[^.A-Za-z0-9]", "");
        String len = param(x, "file-length");
        Path part = dir.resolve((md5.isEmpty() ? "upload" : md5) + ".part");
        boolean resume = "resumefile".equals(param(x, "file-type")) && Files.exists(part);
        try (InputStream in = x.getRequestBody(); OutputStream o = Files.newOutputStream(part, StandardOpenOption.CREATE,
                resume ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE)) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) {
                o.write(buf, 0, n);
            }
        }
        String got = md5(part);
        out.put("status", false);
        if (!len.isEmpty() && Files.size(part) < Long.parseLong(len)) {
            out.put("message", "incomplete");
        } else if (!md5.isEmpty() && !md5.equals(got)) {
            Files.delete(part);
            out.put("message", "md5 mismatch");
        } else {
            String name = got + (ext.startsWith(".") && ext.length() > 1 ? ext : "");
            Files.move(part, dir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
            byMd5.put(got, DOWNLOAD + name);
            out.put("status", true);
            out.put("message", "ok");
            out.put("path", DOWNLOAD + name);
        }
    }

    static String param(HttpExchange x, String name) throws IOException {
        String q = query(x, name);
        return !q.isEmpty() ? q : x.getRequestHeaders().getFirst(name) == null ? "" : URLDecoder.decode(x.getRequestHeaders().getFirst(name), "UTF-8");
    }

    static String query(HttpExchange x, String name) throws IOException {
        String q = x.getRequestURI().getRawQuery();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            if (kv.startsWith(name + "=")) {
                return URLDecoder.decode(kv.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    /** The stored file a download path names, or null. */
    Path file(String path) {
        String name = path.startsWith(DOWNLOAD) ? path.substring(DOWNLOAD.length()) : "";
        Path f = dir.resolve(name);
        return name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(f) ? null : f;
    }

    /** Sends a stored file, from the offset of a "Range: bytes=N-" header if there is one. */
    static void send(HttpExchange x, Path f) throws IOException {
        if (f == null) {
            ImServer.reply(x, 404, new byte[0], "text/plain");
            return;
        }
        String range = x.getRequestHeaders().getFirst("Range");
        long size = Files.size(f), from = range != null && range.matches("bytes=\\d+-.*") ? Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1")) : 0;
        from = Math.min(from, size);
        String type = Files.probeContentType(f);
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null) {
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        }
        boolean head = "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(range != null ? 206 : 200, head || size == from ? -1 : size - from);
        try (OutputStream o = x.getResponseBody(); InputStream in = Files.newInputStream(f)) {
            if (!head) {
                in.skip(from);
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) > 0; ) {
                    o.write(buf, 0, n);
                }
            }
        }
    }

    static String md5(Path f) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(Files.readAllBytes(f));
        return String.format("%032x", new BigInteger(1, md.digest()));
    }
}
