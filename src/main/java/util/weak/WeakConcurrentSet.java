/*
 * Exposes a ConcurrentWeakMap as a set. Size comes straight from the map, iteration wraps the
 * map's current WeakEntryHolder together with the transform, and add never completes normally.
 */
package util.weak;

import java.util.Iterator;

import kotlin.KotlinNothingValueException;
import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMapKt;

/**
 * Set view of a ConcurrentWeakMap whose iterator maps entries through a transform; adding is not supported.
 */
public final class WeakConcurrentSet extends AbstractMutableSet {

    public final ConcurrentWeakMap map;
    public final Function2 transform;

    public WeakConcurrentSet(ConcurrentWeakMap map, Function2 transform) {
        this.map = map;
        this.transform = transform;
    }

    @Override
    public final boolean add(Object value) {
        // Calling add always ends in an exception; KotlinNothingValueException is thrown if the
        // preceding call returns.
        ConcurrentWeakMapKt._access$noImpl();
        throw new KotlinNothingValueException();
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final Iterator iterator() {
        WeakEntryHolder holder = (WeakEntryHolder) ConcurrentWeakMap.i.get(this.map);
        // Throws NullPointerException if the map has no holder, instead of returning an empty
        // iterator.
        holder.getClass();
        return new WeakSetIterator(holder, this.transform);
    }

}
