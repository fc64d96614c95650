/*
 * Interface extending TypeHub alone; TypeLeaf and TypeLink build on it.
 */
package typesystem;

public interface TypeRoot  extends TypeHub{
}
