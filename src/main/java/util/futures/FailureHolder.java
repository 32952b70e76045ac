/*
 * Wraps a throwable as a completion outcome; FAILED is one shared instance holding a fixed B_2
 * failure message.
 */
package util.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.android.gms.internal.play_billing.B_2;

public final class FailureHolder {
    public static final FailureHolder FAILED;

    static {
        final FailureHolder failureHolder = new FailureHolder(new B_2("Failure occurred while trying to finish a future.", 4));
        FAILED = failureHolder;
    }

    public final Throwable exception;

    public FailureHolder(final Throwable exception) {
        // Read only for its side effect of initializing AbstractResolvableFuture.
        final boolean enabled = AbstractResolvableFuture.j;
        // Throws NullPointerException for a null exception before the field is set.
        exception.getClass();
        this.exception = exception;
    }
}
