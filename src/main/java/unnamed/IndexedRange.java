/*
 * Immutable holder pairing a size and an end index with an IndexPolicy.
 */
package unnamed;

public final class IndexedRange {
    public final int end;
    public final IndexPolicy policy;
    public final int size;

    public IndexedRange(int size, int end, IndexPolicy policy) {
        this.size = size;
        this.end = end;
        this.policy = policy;
    }
}
