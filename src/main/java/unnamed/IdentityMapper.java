/*
 * IntMapper that returns its input unchanged and ignores the key.
 */
package unnamed;

public final class IdentityMapper implements IntMapper {
  public static final IntMapper IDENTITY = new IdentityMapper();
  
  @Override
  public final int map(int input, String key) {
    return input;
  }
}
