/*
 * Interface extending TypeLink alone; it declares no members of its own.
 */
package typesystem;

public interface TypeSpec extends TypeLink {
}
