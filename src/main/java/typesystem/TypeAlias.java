/*
 * Interface extending TypeAliasBase alone; it declares no members of its own.
 */
package typesystem;

public interface TypeAlias extends TypeAliasBase {
}
