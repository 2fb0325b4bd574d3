// Stand-in for Jade's Accessor: what the player looks at, with the server data sent for it.
package snownee.jade.api;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2487;

public interface Accessor<T extends class_239> {
    class_1937 getLevel();

    class_1657 getPlayer();

    class_2487 getServerData();

    T getHitResult();
}
