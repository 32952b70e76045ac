package records;

/**
 * Base of the record-like value classes (Word, CheckWordResult): each one defines its own
 * equality, hashing and text from its components.
 */
public abstract class RecordBase {
    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
