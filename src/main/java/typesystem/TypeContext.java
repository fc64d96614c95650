/*
 * Interface extending TypeBase alone; it declares no members of its own.
 */
package typesystem;

public interface TypeContext extends TypeBase {
}
