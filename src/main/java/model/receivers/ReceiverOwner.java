/*
 * Interface extending ReceiverValue alone; it declares no members of its own.
 */
package model.receivers;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

public interface ReceiverOwner extends ReceiverValue {
}
