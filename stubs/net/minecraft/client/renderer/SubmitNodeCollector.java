/*
 * Stand-in for Minecraft's render submission: keeps each submission with a copy of its pose, as the
 * game does, and draws them once the level's features are collected, printing each line, its ends back
 * in world coordinates, and its colour (the game is not rebuilt).
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    private final Vec3 camera;
    private final List<Runnable> submitted = new ArrayList<>();

    public SubmitNodeCollector(Vec3 camera) {
        this.camera = camera;
    }

    public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer renderer) {
        PoseStack.Pose pose = new PoseStack.Pose(new Matrix4f(poseStack.last().pose()));
        submitted.add(() -> {
            VertexConsumer builder = new VertexConsumer();
            renderer.render(pose, builder);
            // Vertices are read in pairs as line ends; a trailing odd vertex is never printed.
            for (int i = 0; i + 1 < builder.vertices.size(); i += 2) {
                float[] color = builder.colors.get(i);
                System.out.printf("  %s %s -> %s #%02X%02X%02X%n", type.name(), world(builder.vertices.get(i)), world(builder.vertices.get(i + 1)),
                        Math.round(color[0] * 255), Math.round(color[1] * 255), Math.round(color[2] * 255));
            }
        });
    }

    /** Host side: draws and forgets what was submitted since the last call. */
    public void render() {
        submitted.forEach(Runnable::run);
        submitted.clear();
    }

    private String world(Vector3f v) {
        return "(" + round(v.x + camera.x) + ", " + round(v.y + camera.y) + ", " + round(v.z + camera.z) + ")";
    }

    private static String round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer builder);
    }
}
