/*
 * Singleton that pulls offline messages in pages of 50 on the io scheduler and logs the end or the
 * error. doFinally clears the flag on success, error or disposal, so a later call can pull again.
 */
package com.pelronor.uimchat.service.push;

import com.pelronor.uimchat.service.http.HttpClient;
import com.pelronor.uimcore.utils.KLog;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pulls the messages the server kept while the socket was away; one pull runs at a time.
 */
public class OfflineManager {
    private static final OfflineManager instance = new OfflineManager();
    private static final int PAGE_SIZE = 50;
    private final AtomicBoolean pulling = new AtomicBoolean(false);

    public static OfflineManager getInstance() {
        return instance;
    }

    public void getOfflineMsg() {
        // compareAndSet lets only one of several concurrent callers through; the others return at
        // once without pulling.
        if (!pulling.compareAndSet(false, true)) return;
        HttpClient.getOutLineMsgList(PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> pulling.set(false))
                .subscribe(done -> KLog.i("离线消息拉取完成"), throwable -> KLog.e(throwable));
    }
}
