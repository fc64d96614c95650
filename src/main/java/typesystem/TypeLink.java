/*
 * Interface extending TypeRoot alone; TypeNode and TypeSpec both extend it.
 */
package typesystem;

public interface TypeLink extends TypeRoot {
}
