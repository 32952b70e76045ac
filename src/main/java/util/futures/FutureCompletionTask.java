/*
 * Completes an owner future from a source future when run. It proceeds only while the owner's e
 * field still holds this task, swaps that field to the value obtained through
 * AbstractResolvableFuture.e, and calls b only if the swap won.
 */
package util.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionTask implements Runnable {
    public final AbstractResolvableFuture owner;
    public final ListenableFuture source;

    public FutureCompletionTask(final AbstractResolvableFuture owner, final ListenableFuture source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void run() {
        if (this.owner.e != this) {
            return;
        }
        final Object value = AbstractResolvableFuture.e(this.source);
        if (AbstractResolvableFuture.l.casValue(this.owner, this, value)) {
            AbstractResolvableFuture.b(this.owner);
        }
    }
}
