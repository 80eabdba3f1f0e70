/*
 * Stand-in for Fabric Loader's client entrypoint type (the host's, not rebuilt).
 */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
