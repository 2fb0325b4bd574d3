// Stand-in for Fabric Transfer API's TransferVariant: an immutable resource (an object plus its
// components), blank for "nothing".
package net.fabricmc.fabric.api.transfer.v1.storage;

public interface TransferVariant<O> {
    boolean isBlank();

    O getObject();
}
