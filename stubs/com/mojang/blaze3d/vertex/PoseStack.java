/*
 * Stand-in for Minecraft's pose stack (blaze3d): as in the game, a popped entry is kept and its matrix
 * is overwritten by the next push (the game is not rebuilt).
 */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class PoseStack {
    private final List<Pose> poses = new ArrayList<>(List.of(new Pose(new Matrix4f())));
    private int last;

    public void pushPose() {
        if (++last == poses.size()) poses.add(new Pose(new Matrix4f()));
        poses.get(last).pose().set(poses.get(last - 1).pose());
    }

    public void popPose() {
        last--;
    }

    public void translate(double x, double y, double z) {
        last().pose().translate((float) x, (float) y, (float) z);
    }

    public Pose last() {
        return poses.get(last);
    }

    public record Pose(Matrix4f pose) {
    }
}
