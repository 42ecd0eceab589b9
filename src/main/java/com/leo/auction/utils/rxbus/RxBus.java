/* The app's event bus on RxJava 1: register(tag, type) returns an Observable that receives every
 * object of that type posted under the tag; unregister(tag, observable) ends it. Posting does not
 * switch threads. */
package com.leo.auction.utils.rxbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Receivers are kept per tag in order of registration; a tag's list is removed once it
     * empties, so the map holds no empty lists.
     */
    private final Map<Object, List<Receiver>> mReceivers = new HashMap<>();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag, Class<T> type) {
        // Each call gets its own subject, so two registrations under one tag give two independent
        // observables, and both receive each post.
        Receiver receiver = new Receiver(type);
        List<Receiver> list = mReceivers.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            mReceivers.put(tag, list);
        }
        list.add(receiver);
        // post forwards only content that is an instance of type, so the subscriber sees only T
        // values.
        return (Observable<T>) (Observable<?>) receiver.subject;
    }

    public void unregister(Object tag, Observable<?> observable) {
        Receiver removed = null;
        synchronized (this) {
            List<Receiver> list = mReceivers.get(tag);
            if (list == null) {
                return;
            }
            for (Receiver receiver : list) {
                // Matched by identity, so the argument must be the very observable register
                // returned, not one built from it by operators; otherwise nothing is removed or
                // completed.
                if (receiver.subject == observable) {
                    removed = receiver;
                    break;
                }
            }
            list.remove(removed);
            if (list.isEmpty()) {
                mReceivers.remove(tag);
            }
        }
        // Completion happens outside the lock, so subscribers' completion code runs without
        // holding the bus.
        if (removed != null) {
            removed.subject.onCompleted();
        }
    }

    public void post(Object content) {
        // The tag is the posted object's exact class name, so a receiver must register under
        // getClass().getName() of that class; a subclass is posted under its own name.
        post(content.getClass().getName(), content);
    }

    public void post(Object tag, Object content) {
        List<Receiver> targets;
        synchronized (this) {
            List<Receiver> list = mReceivers.get(tag);
            if (list == null) {
                return;
            }
            // The copy lets receivers register or unregister during delivery, and keeps onNext
            // calls outside the lock.
            targets = new ArrayList<>(list);
        }
        for (Receiver receiver : targets) {
            if (receiver.type.isInstance(content)) {
                receiver.subject.onNext(content);
            }
        }
    }

    private static final class Receiver {
        final Class<?> type;
        final Subject<Object, Object> subject = PublishSubject.create();

        Receiver(Class<?> type) {
            this.type = type;
        }
    }
}
