package com.pelronor.uimcore.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus. post(event) reaches the current subscribers of its type. post(code, reply) is kept
 * for that code until its subscriber comes, since a reply can arrive before the request's
 * subscriber subscribes; once delivered the code is forgotten.
 */
public class RxBus {

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Integer, Subject<Object>> replies = new ConcurrentHashMap<>();

    public void post(Object event) {
        bus.onNext(event);
    }

    public void post(int code, Object reply) {
        replies(code).onNext(reply);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> toObservable(final int code, Class<T> eventType) {
        return replies(code).ofType(eventType).doOnNext(new Consumer<T>() {
            @Override
            public void accept(T t) {
                replies.remove(code);
            }
        });
    }

    private Subject<Object> replies(int code) {
        Subject<Object> subject = replies.get(code);
        if (subject == null) {
            Subject<Object> created = ReplaySubject.create().toSerialized();
            subject = replies.putIfAbsent(code, created);
            if (subject == null) {
                subject = created;
            }
        }
        return subject;
    }
}
