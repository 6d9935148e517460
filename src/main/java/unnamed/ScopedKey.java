/*
 * Immutable pairing of a non-null SignInState with an int scope; a null state fails checkNotNull.
 */
package unnamed;

public final class ScopedKey {
  public final SignInState state;

  public final int scope;

  public ScopedKey(SignInState state, int scope) {
    Checks.checkNotNull(state);
    this.state = state;
    this.scope = scope;
  }
}
