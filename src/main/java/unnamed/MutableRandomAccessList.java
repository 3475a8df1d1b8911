/*
 * Random-access list contract that can report its mutability, switch it off, and produce a mutable
 * copy with a given capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface MutableRandomAccessList<E> extends List<E>, RandomAccess {
    MutableRandomAccessList<E> mutableCopyOf(int capacity);

    void makeImmutable();

    boolean isMutable();
}
