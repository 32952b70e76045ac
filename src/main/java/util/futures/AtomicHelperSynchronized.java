/*
 * Implements the AtomicHelper operations by locking on the future itself. Each compare-and-set
 * checks one field of the future by reference identity, replaces it only on a match, and returns
 * whether it did. Because every swap holds the same monitor, two concurrent swaps on one future
 * cannot both succeed against the same expected value.
 */
package util.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class AtomicHelperSynchronized extends AtomicHelper {
    @Override
    public final boolean casListeners(final AbstractResolvableFuture abstractResolvableFuture, final ListenerNode listenerNode, final ListenerNode listenerNode2) {
        synchronized (abstractResolvableFuture) {
            if (abstractResolvableFuture.h != listenerNode) {
                return false;
            }
            abstractResolvableFuture.h = listenerNode2;
            return true;
        }
    }

    @Override
    public final boolean casValue(final AbstractResolvableFuture abstractResolvableFuture, final Object o, final Object o2) {
        synchronized (abstractResolvableFuture) {
            if (abstractResolvableFuture.e != o) {
                return false;
            }
            abstractResolvableFuture.e = o2;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(final AbstractResolvableFuture abstractResolvableFuture, final Waiter waiter, final Waiter waiter2) {
        synchronized (abstractResolvableFuture) {
            if (abstractResolvableFuture.i != waiter) {
                return false;
            }
            abstractResolvableFuture.i = waiter2;
            return true;
        }
    }

    @Override
    public final void putNextWaiter(final Waiter waiter, final Waiter next) {
        // Plain writes are used here because next and thread are declared volatile in Waiter.
        waiter.next = next;
    }

    @Override
    public final void putWaiterThread(final Waiter waiter, final Thread thread) {
        waiter.thread = thread;
    }
}
