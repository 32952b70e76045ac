/*
 * Waiter nodes record a thread and a next link. The no-argument constructor captures the calling
 * thread through the shared helper, while WAITING_SENTINEL, built with the int constructor,
 * records none.
 */
package util.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class Waiter {
    public static final Waiter WAITING_SENTINEL;

    static {
        final Waiter waitingSentinel = new Waiter(0);
        WAITING_SENTINEL = waitingSentinel;
    }

    public volatile Waiter next;
    public volatile Thread thread;

    public Waiter() {
        AbstractResolvableFuture.l.putWaiterThread(this, Thread.currentThread());
    }

    public Waiter(final int n) {
    }
}
