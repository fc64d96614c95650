/*
 * Interface extending TypeSystemContext alone; TypeCheckerContext builds on it.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;

public interface TypeSystemLink extends TypeSystemContext {
}
