/*
 * Stand-in for Minecraft's render submission: prints each line it is handed, its ends back in world coordinates, and its colour (the game is not rebuilt).
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class SubmitNodeCollector {
    private final Vec3 camera;

    public SubmitNodeCollector(Vec3 camera) {
        this.camera = camera;
    }

    public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer renderer) {
        VertexConsumer builder = new VertexConsumer();
        renderer.render(poseStack.last(), builder);
        for (int i = 0; i + 1 < builder.vertices.size(); i += 2) {
            float[] color = builder.colors.get(i);
            System.out.printf("  %s %s -> %s #%02X%02X%02X%n", type.name(), world(builder.vertices.get(i)), world(builder.vertices.get(i + 1)),
                    Math.round(color[0] * 255), Math.round(color[1] * 255), Math.round(color[2] * 255));
        }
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
