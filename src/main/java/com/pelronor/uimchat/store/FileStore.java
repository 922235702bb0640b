package com.pelronor.uimchat.store;

import com.pelronor.uimchat.service.model.File;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Known downloadable files by file id, and their transfer status (OkGo Progress status codes).
 */
public class FileStore {
    private static final FileStore instance = new FileStore();
    public Map<String, File> fileMaps = new ConcurrentHashMap<>();
    public Map<String, Integer> fileDownStatus = new ConcurrentHashMap<>();

    public static FileStore ins() {
        return instance;
    }

    public void clear() {
        fileMaps.clear();
        fileDownStatus.clear();
    }
}
