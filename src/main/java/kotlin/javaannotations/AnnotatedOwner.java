/*
 * Interface extending JavaAnnotationOwner alone; it declares no members of its own.
 */
package kotlin.javaannotations;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;

public interface AnnotatedOwner extends JavaAnnotationOwner {
}
