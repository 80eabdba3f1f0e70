/*
 * Stand-in for Minecraft's camera (the game is not rebuilt).
 */
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private volatile Vec3 position = new Vec3(0, 0, 0);

    public Vec3 position() {
        return position;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }
}
