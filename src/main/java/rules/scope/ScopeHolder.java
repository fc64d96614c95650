/*
 * Scope subtype whose only member is a nested ScopeLink interface that also extends Scope.
 */
package rules.scope;

public interface ScopeHolder extends Scope {
  interface ScopeLink extends Scope {}
}
