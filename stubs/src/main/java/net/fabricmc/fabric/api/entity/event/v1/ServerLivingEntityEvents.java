// Stand-in for Fabric API's ServerLivingEntityEvents: AFTER_DEATH, fired on the server after a
// living entity died, with the damage source that killed it.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class,
            listeners -> (entity, damageSource) -> {
                for (AfterDeath listener : listeners) {
                    listener.afterDeath(entity, damageSource);
                }
            });

    private ServerLivingEntityEvents() {
    }

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
