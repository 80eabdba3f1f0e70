/*
 * Stand-in for Minecraft's render type table (the game is not rebuilt).
 */
package net.minecraft.client.renderer.rendertype;

public class RenderTypes {
    private static final RenderType LINES = new RenderType("lines");

    public static RenderType lines() {
        return LINES;
    }
}
