/*
 * Interface extending BaseScope alone; it declares no members of its own.
 */
package rules.scope;

public interface ExtendedScope extends BaseScope {}
