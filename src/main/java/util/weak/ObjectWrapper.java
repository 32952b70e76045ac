package util.weak;

/**
 * Simple wrapper around an object.
 */

public final class ObjectWrapper {

    /**
     * Holds one reference, fixed at construction. Null is stored as-is.
     */
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }

}
