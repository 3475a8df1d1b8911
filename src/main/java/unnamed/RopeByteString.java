/*
 * Represents a byte string as an immutable binary tree with two child byte strings, so joining
 * strings can share existing pieces instead of copying them. concatenate chooses between copying
 * small results into one array, reusing or rotating an existing left rope, keeping a new node, or
 * rebuilding through RopeBuilder, using depthBounds as the minimum length per depth. Reads,
 * hashing, copying and sub-ranges route each offset to a child by comparing it with leftLength.
 * PieceIterator walks the leaves left to right with an explicit stack, and both equalsByPieces and
 * RopeInputStream read bytes through it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Stack;

public final class RopeByteString extends ByteString {
  public final ByteString left;
  public final ByteString right;
  /**
   * Split point: offsets below it are in left, the rest are in right at offset minus leftLength.
   */
  public final int leftLength;
  public final int totalLength;
  /**
   * One more than the larger of the two children's depths.
   */
  public final int depth;
  /**
   * depthBounds[d] is the minimum total length for a rope of depth d to count as balanced.
   */
  public static final int[] depthBounds;

  static {
    // Minimum length of a balanced rope per depth: Fibonacci numbers up to int overflow
    List<Integer> bounds = new ArrayList<>();
    int previous = 1;
    int next;
    // Stops once the sum overflows to a negative int; with both seeds at 1 the table starts 1, 2,
    // 3, 5, 8, 13.
    for (int current = 1; current > 0; current = next) {
      bounds.add(current);
      next = previous + current;
      previous = current;
    }
    // A last entry no int length can exceed, used as the upper bound for the deepest index.
    bounds.add(Integer.MAX_VALUE);
    depthBounds = new int[bounds.size()];
    for (int i = 0; i < depthBounds.length; i++) {
      depthBounds[i] = bounds.get(i);
    }
  }

  public static ByteString concatenate(ByteString left, ByteString right) {
    // An empty side returns the other one unchanged, so this path never builds a node with an
    // empty child.
    if (right.size() == 0) {
      return left;
    } else if (left.size() == 0) {
      return right;
    }
    final int newLength = left.size() + right.size();
    // Results under 128 bytes are copied into one array; for example 50 + 60 bytes becomes a
    // single 110-byte string.
    if (newLength < 128) {
      return copyConcat(left, right);
    } else if (left instanceof RopeByteString) {
      RopeByteString leftRope = (RopeByteString) left;
      // If the left rope's right child plus the new piece is under 128 bytes, only those two are
      // copied and the left rope's left child is reused, so small appends keep merging into one
      // leaf.
      if (leftRope.right.size() + right.size() < 128) {
        ByteString newRight = copyConcat(leftRope.right, right);
        return new RopeByteString(leftRope.left, newRight);
      } else if (leftRope.left.getDepth() > leftRope.right.getDepth()
          && leftRope.getDepth() > right.getDepth()) {
        // When the left rope is deeper on its left side and deeper than right, the result is
        // left.left joined with a new node of left.right and right, instead of stacking one more
        // level on the whole left rope.
        ByteString newRight = new RopeByteString(leftRope.right, right);
        return new RopeByteString(leftRope.left, newRight);
      }
    }
    // Otherwise a plain node is kept only if it is long enough for its depth. Example: children of
    // depth 9 give depth 10, so a 200-byte result reaches depthBounds[10] = 144 and is kept, while
    // a 130-byte one is rebuilt by RopeBuilder.
    int newDepth = Math.max(left.getDepth(), right.getDepth()) + 1;
    return newLength >= depthBounds[newDepth]
        ? new RopeByteString(left, right)
        : RopeBuilder.concat(new RopeBuilder(), left, right);
  }

  /**
   * Copies left to position 0 and right to position leftSize of one new array sized leftSize +
   * rightSize.
   */
  public static ByteString copyConcat(ByteString left, ByteString right) {
    int leftSize = left.size();
    int rightSize = right.size();
    byte[] bytes = new byte[leftSize + rightSize];
    left.copyInto(bytes, 0, 0, leftSize);
    right.copyInto(bytes, 0, leftSize, rightSize);
    return ByteString.wrap(bytes);
  }

  @Override
  public int partialHash(int h, int offset, int length) {
    // Feeds the running hash h through the bytes in order: a range inside one child is delegated
    // with its offset shifted, and a range across the split hashes the left tail, then carries h
    // into the right head. Example: leftLength 10, offset 8, length 5 hashes left bytes 8 to 9,
    // then right bytes 0 to 2.
    if (offset + length <= leftLength) {
      return left.partialHash(h, offset, length);
    } else if (offset >= leftLength) {
      return right.partialHash(h, offset - leftLength, length);
    } else {
      // This local leftLength is the count of bytes taken from the left child and hides the field.
      int leftLength = this.leftLength - offset;
      h = left.partialHash(h, offset, leftLength);
      return right.partialHash(h, 0, length - leftLength);
    }
  }

  @Override
  public ByteString subSequence(int start, int end) {
    int length = ByteString.checkSubRange(start, end, totalLength);
    // An empty range returns the shared EMPTY, and the full range returns this rope without
    // allocating.
    if (length == 0) {
      return ByteString.EMPTY;
    } else if (length == totalLength) {
      return this;
    } else if (end <= leftLength) {
      return left.subSequence(start, end);
    } else if (start >= leftLength) {
      return right.subSequence(start - leftLength, end - leftLength);
    } else {
      // A range across the split becomes a new rope of the left tail and right head; for example
      // leftLength 10 and range [8, 13) gives left [8, 10) joined with right [0, 3).
      ByteString leftSub = left.subSequence(start, this.leftLength);
      ByteString rightSub = right.subSequence(0, end - this.leftLength);
      return new RopeByteString(leftSub, rightSub);
    }
  }

  @Override
  public byte byteAt(int index) {
    // The index is checked against the total length first, then routed to a child by comparing it
    // with leftLength.
    ByteString.checkIndex(index, totalLength);
    if (index < leftLength) {
      return left.byteAt(index);
    } else {
      return right.byteAt(index - leftLength);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ByteString)) {
      return false;
    }
    ByteString otherByteString = (ByteString) other;
    // Sizes must match before any byte comparison; equal sizes of zero are equal whatever their
    // structure.
    if (totalLength != otherByteString.size()) {
      return false;
    }
    if (totalLength == 0) {
      return true;
    }
    // The code treats a cached hash of 0 as none, so differing hashes settle inequality only when
    // both are non-zero; otherwise the bytes are compared.
    int thisHash = peekCachedHashCode();
    int thatHash = otherByteString.peekCachedHashCode();
    return thisHash != 0 && thatHash != 0 && thisHash != thatHash
        ? false
        : equalsByPieces(otherByteString);
  }

  /**
   * Walks both strings leaf by leaf, comparing the overlap of the current two pieces and advancing
   * whichever is used up, so leaf boundaries need not line up. Example: leaves of 3 and 5 bytes
   * against leaves of 4 and 4 compare 3 bytes, then 1, then 4. equals calls it only after matching
   * non-zero sizes.
   */
  public final boolean equalsByPieces(ByteString anotherByteString) {
    int thisOffset = 0;
    int thatOffset = 0;
    int pos = 0;
    PieceIterator thisIter = new PieceIterator(this);
    ByteString.LeafByteString thisString = thisIter.next();
    PieceIterator thatIter = new PieceIterator(anotherByteString);
    ByteString.LeafByteString thatString = thatIter.next();

    while (true) {
      int thisRemaining = thisString.size() - thisOffset;
      int thatRemaining = thatString.size() - thatOffset;
      int bytesToCompare = Math.min(thisRemaining, thatRemaining);
      // Each step uses all of the shorter remainder, so at least one piece is always back at
      // offset 0; equalsRange is called on that piece with the other piece and its offset.
      boolean stillEqual =
          thisOffset == 0
              ? thisString.equalsRange(thatString, thatOffset, bytesToCompare)
              : thatString.equalsRange(thisString, thisOffset, bytesToCompare);
      if (!stillEqual) {
        return false;
      }
      pos += bytesToCompare;
      // Reaching totalLength means every byte matched; passing it would mean the pieces hold more
      // bytes than size reports, which throws IllegalStateException.
      if (pos >= totalLength) {
        if (pos == totalLength) {
          return true;
        }
        throw new IllegalStateException();
      } else {
        if (bytesToCompare == thisRemaining) {
          thisString = thisIter.next();
          thisOffset = 0;
        } else {
          thisOffset += bytesToCompare;
        }

        if (bytesToCompare == thatRemaining) {
          thatString = thatIter.next();
          thatOffset = 0;
        } else {
          thatOffset += bytesToCompare;
        }
      }
    }
  }

  @Override
  public void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
    // Same split as partialHash: a range inside one child is delegated with a shifted offset, and
    // a range across the split is copied in two parts.
    if (sourceOffset + numberToCopy <= leftLength) {
      left.copyTo(target, sourceOffset, targetOffset, numberToCopy);
    } else if (sourceOffset >= leftLength) {
      right.copyTo(target, sourceOffset - leftLength, targetOffset, numberToCopy);
    } else {
      // This local leftLength is the count copied from the left child; the right part starts at
      // the right child's offset 0 and lands just after it in target.
      int leftLength = this.leftLength - sourceOffset;
      left.copyTo(target, sourceOffset, targetOffset, leftLength);
      right.copyTo(target, 0, targetOffset + leftLength, numberToCopy - leftLength);
    }
  }

  @Override
  public void writeTo(ByteOutput output) throws IOException {
    // Left before right, so the leaves reach the output in byte order.
    left.writeTo(output);
    right.writeTo(output);
  }

  /**
   * Builds a node directly with no balancing; balancing is left to concatenate and RopeBuilder.
   */
  public RopeByteString(ByteString left, ByteString right) {
    this.left = left;
    this.right = right;
    leftLength = left.size();
    totalLength = leftLength + right.size();
    depth = Math.max(left.getDepth(), right.getDepth()) + 1;
  }

  public static ByteString getLeft(RopeByteString rope) {
    return rope.left;
  }

  public static ByteString getRight(RopeByteString rope) {
    return rope.right;
  }

  public static int[] getDepthBounds() {
    return depthBounds;
  }

  @Override
  public boolean isBalanced() {
    // Example: a rope of depth 4 is balanced only with at least depthBounds[4] = 8 bytes.
    return totalLength >= depthBounds[depth];
  }

  @Override
  public CodedInput newCodedInput() {
    // Streams the leaves through RopeInputStream instead of first copying the rope into one array.
    return CodedInput.newInstance(new RopeInputStream());
  }

  @Override
  public String toStringWith(Charset charset) {
    // Copies the whole rope into one array with toByteArray before decoding.
    return new String(toByteArray(), charset);
  }

  @Override
  public int size() {
    return totalLength;
  }

  @Override
  public int getDepth() {
    return depth;
  }

  /**
   * Iterates the leaves left to right: breadCrumbs holds the rope nodes whose right subtree is not
   * yet visited, and next holds the leaf to return next, or null at the end.
   */
  public static class PieceIterator implements Iterator<ByteString.LeafByteString> {
    public final Stack<RopeByteString> breadCrumbs;
    public ByteString.LeafByteString next;

    /**
     * The first leaf may be empty; every later leaf comes from getNextNonEmptyLeaf, which skips
     * empty ones.
     */
    public PieceIterator(ByteString root) {
      this.breadCrumbs = new Stack<>();
      this.next = this.getLeafByLeft(root);
    }

    // Descends along left children, remembering each rope node passed
    public final ByteString.LeafByteString getLeafByLeft(ByteString root) {
      ByteString pos;
      final ByteString retPos;
      for (pos = root;
          pos instanceof RopeByteString;
          pos = RopeByteString.getLeft((RopeByteString) pos)) {
        RopeByteString rope = (RopeByteString) pos;
        this.breadCrumbs.push(rope);
      }

      retPos = pos;
      // Any non-rope node reached here is cast to LeafByteString, so every leaf must be one.
      return (LeafByteString) retPos;
    }

    public final ByteString.LeafByteString getNextNonEmptyLeaf() {
      while (true) {
        if (breadCrumbs.isEmpty()) {
          return null;
        }

        // Pops the latest unvisited right branch and descends to its leftmost leaf, loading
        // further crumbs on the way; returns null once no branches remain.
        ByteString.LeafByteString result =
            this.getLeafByLeft(RopeByteString.getRight(breadCrumbs.pop()));
        if (!result.isEmpty()) {
          return result;
        }
      }
    }

    @Override
    public boolean hasNext() {
      return this.next != null;
    }

    @Override
    public ByteString.LeafByteString next() {
      // Fetches the following leaf before returning this one, so hasNext only has to test for
      // null.
      ByteString.LeafByteString result = this.next;
      if (result == null) {
        throw new NoSuchElementException();
      } else {
        this.next = this.getNextNonEmptyLeaf();
        return result;
      }
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Inner stream over the enclosing rope's bytes; its absolute position is
   * currentPieceOffsetInRope + currentPieceIndex.
   */
  public class RopeInputStream extends InputStream {
    public PieceIterator pieceIterator;
    public ByteString.LeafByteString currentPiece;
    public int currentPieceSize;
    public int currentPieceIndex;
    public int currentPieceOffsetInRope;
    /**
     * Absolute position saved by mark; reset replays the stream from the start up to it.
     */
    public int mark;

    public RopeInputStream() {
      this.initialize();
    }

    /**
     * Restarts at the first leaf with position zero; also used by reset.
     */
    public final void initialize() {
      this.pieceIterator = new PieceIterator(RopeByteString.this);
      this.currentPiece = this.pieceIterator.next();
      this.currentPieceSize = this.currentPiece.size();
      this.currentPieceIndex = 0;
      this.currentPieceOffsetInRope = 0;
    }

    @Override
    public int read(byte[] tempBuffer, int offset, int length) {
      Objects.requireNonNull(tempBuffer);
      // Standard InputStream bounds check; a length of 0 returns 0 because the read loop never
      // runs.
      if (offset >= 0 && length >= 0 && length <= tempBuffer.length - offset) {
        return this.readSkipInternal(tempBuffer, offset, length);
      } else {
        throw new IndexOutOfBoundsException();
      }
    }

    @Override
    public long skip(long n) {
      if (n < 0L) {
        throw new IndexOutOfBoundsException();
      } else {
        // Clamps to Integer.MAX_VALUE so the int cast cannot wrap, and Math.max turns the -1 of an
        // exhausted stream into 0 skipped.
        if (n > 2147483647L) {
          n = 2147483647L;
        }

        return Math.max(0L, (long) this.readSkipInternal(null, 0, (int) n));
      }
    }

    // Reads into tempBuffer, or skips when it is null; returns -1 if nothing was left
    public final int readSkipInternal(byte[] tempBuffer, int offset, int length) {
      int remaining = length;
      while (remaining > 0) {
        // Advancing first moves past a finished or empty piece before bytesToRead is computed.
        this.advanceIfCurrentPieceFullyRead();
        if (this.currentPiece == null) {
          // Returns -1 only if nothing at all was transferred; a partial read returns its count.
          // Example: with 3 bytes left, a request for 10 returns 3 and the next call returns -1.
          if (remaining == length) {
            return -1;
          }
          break;
        }

        int bytesToRead = Math.min(this.currentPieceSize - this.currentPieceIndex, remaining);
        if (tempBuffer != null) {
          this.currentPiece.copyInto(
              tempBuffer, this.currentPieceIndex, offset, bytesToRead);
          offset += bytesToRead;
        }

        this.currentPieceIndex += bytesToRead;
        remaining -= bytesToRead;
      }

      return length - remaining;
    }

    @Override
    public int read() {
      this.advanceIfCurrentPieceFullyRead();
      if (this.currentPiece == null) {
        return -1;
      }
      // Masks the byte to 0 to 255 as InputStream.read requires, then moves the index past it.
      return this.currentPiece.byteAt(this.currentPieceIndex++) & 0xff;
    }

    @Override
    public boolean markSupported() {
      return true;
    }

    /**
     * The read limit argument is ignored, so the mark never expires.
     */
    @Override
    public void mark(int i) {
      this.mark = this.currentPieceOffsetInRope + this.currentPieceIndex;
    }

    @Override
    public synchronized void reset() {
      // Rebuilds the iterator and skips mark bytes forward, so reset costs time in proportion to
      // the mark position.
      this.initialize();
      this.readSkipInternal(null, 0, this.mark);
    }

    @Override
    public int available() {
      // Remaining bytes are the rope size minus the absolute position.
      return RopeByteString.this.size()
          - (this.currentPieceOffsetInRope + this.currentPieceIndex);
    }

    /**
     * Moves to the next leaf only once the current one is used up; at the end currentPiece becomes
     * null, which the read methods treat as end of stream.
     */
    public final void advanceIfCurrentPieceFullyRead() {
      if (this.currentPiece != null && this.currentPieceIndex == this.currentPieceSize) {
        // Adds the finished piece's size so the absolute position stays right after
        // currentPieceIndex returns to zero.
        this.currentPieceOffsetInRope += this.currentPieceSize;
        this.currentPieceIndex = 0;
        if (this.pieceIterator.hasNext()) {
          this.currentPiece = this.pieceIterator.next();
          this.currentPieceSize = this.currentPiece.size();
        } else {
          this.currentPiece = null;
          this.currentPieceSize = 0;
        }
      }
    }
  }

  /**
   * Rebuilds a concatenation that would be too deep: both sides are broken into balanced pieces
   * that go onto a stack, merging with shorter entries above them as they arrive, then the stack
   * is folded into one rope.
   */
  public static class RopeBuilder {
    public final Stack<ByteString> stack;

    public RopeBuilder() {
      this.stack = new Stack<>();
    }

    public static ByteString concat(RopeBuilder builder, ByteString left, ByteString right) {
      return builder.build(left, right);
    }

    /**
     * After pushing both sides, pops from the top and makes each popped piece the left child of
     * the result so far, which keeps the bytes in their original order.
     */
    public final ByteString build(ByteString left, ByteString right) {
      this.push(left);
      this.push(right);
      ByteString sofar = this.stack.pop();

      while (!this.stack.isEmpty()) {
        ByteString left1 = this.stack.pop();
        sofar = new RopeByteString(left1, sofar);
      }

      return sofar;
    }

    /**
     * Splits unbalanced ropes recursively until the pieces are balanced; a non-rope that is not
     * balanced raises IllegalArgumentException.
     */
    public final void push(ByteString newByteString) {
      if (newByteString.isBalanced()) {
        pushBalanced(newByteString);
      } else if (newByteString instanceof RopeByteString) {
        RopeByteString rope = (RopeByteString) newByteString;
        push(rope.left);
        push(rope.right);
      } else {
        throw new IllegalArgumentException(
            "Has a new type of ByteString been created? Found "
                + newByteString.getClass());
      }
    }

    public final void pushBalanced(ByteString newByteString) {
      // minLengthByDepth is the index d with depthBounds[d] <= size < depthBounds[d + 1].
      int minLengthByDepth = this.findDepthIndex(newByteString.size());
      int maxLengthForCombine = RopeByteString.getDepthBounds()[minLengthByDepth + 1];
      // An empty stack, or a top entry at least depthBounds[d + 1] long, takes the new piece on
      // top without merging.
      if (this.stack.isEmpty() || this.stack.peek().size() >= maxLengthForCombine) {
        this.stack.push(newByteString);
        return;
      }

      int minLength = RopeByteString.getDepthBounds()[minLengthByDepth];

      // Merge the smaller trees on top of the stack before appending the new piece
      ByteString newTree;
      // Joins stack entries, each popped one becoming the left child, while the entry below is
      // shorter than depthBounds[d].
      for (newTree = this.stack.pop();
          !stack.isEmpty() && stack.peek().size() < minLength;
          newTree = new RopeByteString(this.stack.pop(), newTree)) {
      }

      // The new piece goes on the right, after everything already merged.
      newTree = new RopeByteString(newTree, newByteString);

      // Keeps absorbing entries below while they are shorter than the next bound for the grown
      // tree's size, then pushes the result.
      while (!stack.isEmpty()) {
        minLengthByDepth = this.findDepthIndex(newTree.size());
        int max = RopeByteString.getDepthBounds()[minLengthByDepth + 1];
        if (stack.peek().size() >= max) {
          break;
        }

        newTree = new RopeByteString(this.stack.pop(), newTree);
      }

      this.stack.push(newTree);
    }

    /**
     * Example: 100 is not in the table, so binarySearch returns -11 for insertion point 10 (value
     * 144), and depth becomes 9, whose bound 89 is the largest one not above 100; an exact match
     * returns its own index.
     */
    public final int findDepthIndex(int length) {
      int depth = Arrays.binarySearch(RopeByteString.getDepthBounds(), length);
      if (depth < 0) {
        depth = -(depth + 1) - 1;
      }

      return depth;
    }
  }
}
