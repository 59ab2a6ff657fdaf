package checks;

/** Argument checks shared by the library pieces. */
public final class Checks {

  private Checks() {}

  /** Throws IllegalArgumentException when the condition is false. */
  public static void require(boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException();
    }
  }

}
