/*
 * Draws a vertical line, or beam, at each item entity in LootMateClient.beamData once translucent
 * world features have rendered. The pose is shifted by the camera position so beam vertices can be
 * given in world coordinates. At the end of each drawn frame, the found item and category lists
 * are cleared.
 */
package de.tortebex.lootmate.client.events;

import com.mojang.blaze3d.vertex.PoseStack;

import de.tortebex.lootmate.client.main.LootMateClient;
import de.tortebex.lootmate.client.objects.BeamData;
import de.tortebex.lootmate.config.Config;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class RenderBeam implements LevelRenderEvents.AfterTranslucentFeatures {
    public void afterTranslucentFeatures(LevelRenderContext context) {
        ClientLevel world = Minecraft.getInstance().level;
        Player p = Minecraft.getInstance().player;
        // The frame returns early before pushPose, so the push and pop below stay paired.
        if (!Config.isEnabled || LootMateClient.forceDisable || world == null || p == null) return;

        Camera camera = Minecraft.getInstance().gameRenderer.mainCamera();
        Vec3 cam = camera.position();
        PoseStack matrices = context.poseStack();
        matrices.pushPose();
        // Moving by the negative camera position turns the world coordinates below into
        // camera-relative ones.
        matrices.translate(-cam.x, -cam.y, -cam.z);

        SubmitNodeCollector collector = context.submitNodeCollector();
        synchronized (LootMateClient.beamDataLock) {
            // Beams are read from a snapshot taken while holding beamDataLock, which is the lock
            // other threads use for beamData.
            ArrayList<BeamData> copy = new ArrayList<>(LootMateClient.beamData);

            for (BeamData b : copy) {
                // The geometry is drawn later, with the pose the collector copied at submission.
                collector.submitCustomGeometry(matrices, RenderTypes.lines(), (pose, builder) -> {
                    // The two vertices make one segment of the lines render type, from the item's
                    // position up by b.height, e.g. y 64 with height 10 draws from 64 to 74.
                    builder.addVertex(pose.pose(), (float) b.itemEntity.getX(), (float) b.itemEntity.getY(), (float) b.itemEntity.getZ())
                        .setColor(b.r, b.g, b.b, b.a)
                        .setNormal(0, 1, 0)
                        .setLineWidth(5.0F);

                    builder.addVertex(pose.pose(), (float) b.itemEntity.getX(), (float) b.itemEntity.getY() + b.height, (float) b.itemEntity.getZ())
                        .setColor(b.r, b.g, b.b, b.a)
                        .setNormal(0, 1, 0)
                        .setLineWidth(5.0F);
                });
            }
        }

        // Pops the camera translation pushed above, so later rendering sees the pose unchanged.
        matrices.popPose();
        // Both lists are emptied on every frame that gets past the early return.
        LootMateClient.foundItemCategories.clear();
        LootMateClient.foundItems.clear();
    }
}
