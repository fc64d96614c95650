/*
 * Interface joining JavaAnnotationOwner and JavaNamedElement into one type, without adding any
 * members of its own.
 */
package kotlin.javaannotations;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaNamedElement;

public interface AnnotatedNamedElement extends JavaAnnotationOwner, JavaNamedElement {
}
