/*
 * Stand-in for Fabric API's client command source: the host's one source of client commands.
 */
package net.fabricmc.fabric.api.client.command.v2;

public class FabricClientCommandSource {
}
