/*
 * Joins TypeCheckerProviderContext and TypeSystemLink into one interface without adding any
 * members.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.TypeCheckerProviderContext;

public interface TypeCheckerContext extends TypeCheckerProviderContext, TypeSystemLink {
}
