/*
 * The three compression choices a caller can select.
 */
package unnamed;

public enum CompressionMode {
  UNCOMPRESSED,
  COMPRESSED,
  DO_NOT_USE_CRUNCHY_UNCOMPRESSED;

  private CompressionMode() {}
}
