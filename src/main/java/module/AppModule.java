/*
 * Empty final class with no members, state or behaviour.
 */
package module;

public final class AppModule {
}
