/*
 * Implements the AtomicHelper operations without locks, using five AtomicReferenceFieldUpdater
 * instances supplied by the caller. There is one updater per field: a waiter's thread and next
 * links, and the future's waiters, listeners and value. Each compare-and-set returns true once its
 * swap succeeds, and false only after the field is seen holding something other than the expected
 * reference. The two put methods write through lazySet.
 */
package util.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelperUnsafe extends AtomicHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Each updater must target the matching class and field, or the compareAndSet and lazySet
     * calls fail at run time.
     */
    public AtomicHelperUnsafe(final AtomicReferenceFieldUpdater threadUpdater, final AtomicReferenceFieldUpdater nextUpdater, final AtomicReferenceFieldUpdater waitersUpdater, final AtomicReferenceFieldUpdater listenersUpdater, final AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    // Each compare-and-set retries while the field still holds the expected value.
    @Override
    public final boolean casListeners(final AbstractResolvableFuture abstractResolvableFuture, final ListenerNode listenerNode, final ListenerNode listenerNode2) {
        AtomicReferenceFieldUpdater listenersUpdater;
        do {
            listenersUpdater = this.listenersUpdater;
            if (listenersUpdater.compareAndSet(abstractResolvableFuture, listenerNode, listenerNode2)) {
                return true;
            }
        } while (listenersUpdater.get(abstractResolvableFuture) == listenerNode);
        return false;
    }

    @Override
    public final boolean casValue(final AbstractResolvableFuture abstractResolvableFuture, final Object o, final Object o2) {
        AtomicReferenceFieldUpdater valueUpdater;
        do {
            valueUpdater = this.valueUpdater;
            if (valueUpdater.compareAndSet(abstractResolvableFuture, o, o2)) {
                return true;
            }
        } while (valueUpdater.get(abstractResolvableFuture) == o);
        return false;
    }

    @Override
    public final boolean casWaiters(final AbstractResolvableFuture abstractResolvableFuture, final Waiter waiter, final Waiter waiter2) {
        AtomicReferenceFieldUpdater waitersUpdater;
        do {
            waitersUpdater = this.waitersUpdater;
            if (waitersUpdater.compareAndSet(abstractResolvableFuture, waiter, waiter2)) {
                return true;
            }
        } while (waitersUpdater.get(abstractResolvableFuture) == waiter);
        return false;
    }

    @Override
    public final void putNextWaiter(final Waiter waiter, final Waiter next) {
        // lazySet does not wait for the write to become visible to other threads, so a reader may
        // briefly see the old link.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void putWaiterThread(final Waiter waiter, final Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }
}
