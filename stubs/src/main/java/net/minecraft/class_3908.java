// Stand-in for Minecraft 1.21.1's NamedScreenHandlerFactory (intermediary class_3908): makes a titled menu.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_3908 {
    class_2561 method_5476();

    @Nullable
    class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);
}
