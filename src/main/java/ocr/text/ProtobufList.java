package ocr.text;

import java.util.List;
import java.util.RandomAccess;

public interface ProtobufList<E> extends List<E>, RandomAccess {
    /**
     * Makes this list immutable.
     */
    void makeImmutable();

    /**
     * Returns whether this list can be modified.
     */
    boolean isModifiable();

    /** Returns a mutable copy of this list with the given capacity. */
    ProtobufList<E> mutableCopyWithCapacity(int capacity);
}
