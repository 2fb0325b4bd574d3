package pellaren.omlib.platform;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import pellaren.omlib.core.energy.EnergyStore;

/** Transfers energy between {@link EnergyStore}s and loader-native adapters. */
public interface Energy {
    /** Whether this stack exposes loader-native energy extraction. */
    boolean isBattery(class_1799 stack);

    /** Discharge one container slot into a store, returning the amount moved. */
    long dischargeItem(class_1263 container, int slot, EnergyStore target, long max);

    /** Push stored energy to a face of a loaded block, returning the amount moved. */
    long pushToBlock(class_1937 level, class_2338 pos, class_2350 side, EnergyStore source, long max);
}
