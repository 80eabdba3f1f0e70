/*
 * Stand-in for Minecraft's server entries: the address joined (the game is not rebuilt).
 */
package net.minecraft.client.multiplayer;

public class ServerData {
    public final String ip;

    public ServerData(String ip) {
        this.ip = ip;
    }
}
