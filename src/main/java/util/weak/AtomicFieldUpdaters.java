package util.weak;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/*
 * Field updaters for the volatile fields below; they find the fields by name via reflection.
 */

public final class AtomicFieldUpdaters {

    /**
     * Field names must match the strings given to newUpdater exactly, and the fields must stay
     * volatile. Otherwise newUpdater throws during class initialization.
     */
    private volatile int installations$volatile;
    public static final AtomicIntegerFieldUpdater installationsUpdater =
            AtomicIntegerFieldUpdater.newUpdater(AtomicFieldUpdaters.class, "installations$volatile");
    private volatile long sequenceNumber$volatile;
    public static final AtomicLongFieldUpdater sequenceNumberUpdater =
            AtomicLongFieldUpdater.newUpdater(AtomicFieldUpdaters.class, "sequenceNumber$volatile");

}
