/*
 * Checks that required builder values were set.
 */
package di;

public final class DependencyHelper {

  public static void checkBuilderRequirement(Class<?> type, Object value) {
    // A null value throws IllegalStateException naming the type's canonical name.
    if (value == null) {
      throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
  }
}
