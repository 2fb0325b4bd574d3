// Stand-in for Jade's IWailaPlugin: a mod's Jade plugin (the "jade" entrypoint), registering
// server-data providers (common) and tooltip components (client).
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
