/*
 * Stand-in for Minecraft's render types (the game is not rebuilt).
 */
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
