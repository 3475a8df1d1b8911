/*
 * Shape whose measurement is another shape's measurement plus a fixed offset, clamped so it never
 * goes below zero. The constructor collapses nested offset wrappers, so equals and hashCode
 * compare the innermost shape and the total offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements Shape {
  public final Shape inner;

  public final float offset;

  public OffsetShape(float offset, Shape inner) {
    // Flatten nested offsets into a single wrapper
    while (inner instanceof OffsetShape) {
      final OffsetShape offsetShape = (OffsetShape) inner;
      inner = offsetShape.inner;
      // Example: new OffsetShape(2, new OffsetShape(3, s)) ends with inner s and offset 5.
      offset += offsetShape.offset;
    }

    this.inner = inner;
    this.offset = offset;
  }

  @Override
  public boolean equals(Object that) {
    if (this == that) {
      return true;
    }

    if (!(that instanceof OffsetShape)) {
      return false;
    }

    OffsetShape offsetShape = (OffsetShape) that;
    // Because of flattening, OffsetShape(5, s) equals OffsetShape(2, OffsetShape(3, s)).
    return inner.equals(offsetShape.inner) && offset == offsetShape.offset;
  }

  @Override
  public int hashCode() {
    // Hashes the same two values that equals compares, with the offset boxed.
    return Arrays.hashCode(new Object[] {inner, offset});
  }

  @Override
  public float measure(RectF viewport) {
    // Example: inner measures 4 and the offset is -6, so 4 - 6 = -2 is clamped to 0.
    return Math.max(0, inner.measure(viewport) + offset);
  }
}
