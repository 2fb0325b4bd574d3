// Stand-in for Jade's IServerDataProvider: writes server-side facts into the NBT sent to the
// client for its tooltip.
package snownee.jade.api;

import net.minecraft.class_2487;

public interface IServerDataProvider<T extends Accessor<?>> extends IJadeProvider {
    void appendServerData(class_2487 data, T accessor);
}
