/*
 * Checks the beams drawn over dropped items in two ways. One test runs the client with a command
 * script and reads the beam lines printed for each frame. The other calls the beam renderer
 * directly and captures what the collector prints when it draws. The first test depends on the
 * inventory and custom set that the earlier commands in its script build. The second depends on
 * the client's static beam list.
 */
package de.tortebex.lootmate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import de.tortebex.lootmate.client.events.RenderBeam;
import de.tortebex.lootmate.client.main.LootMateClient;
import de.tortebex.lootmate.client.objects.BeamData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BeamTest {
    private static String lines(String frame) {
        // Keeps only the beam lines of a frame: they start after the " level" header, whose 7
        // characters the offset skips, and end where " hotbar" begins.
        return frame.substring(frame.indexOf(" level\n") + 7, frame.indexOf(" hotbar\n"));
    }

    /**
     * A beam ends 100 above its item, or 50 above for food because of the config file, so the
     * bread at y 64 ends at 114. The wooden sword at (1, 64, 1) gets no line in any frame, and the
     * stick gets a green one through the Kit set saved while it sat in slot 20.
     */
    @Test
    void droppedItemsGetBeamsByTheirRules(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/lootmate.json"), "{\"beamHeightFood\": 50}");
        String out = Client.run(dir, "slot 0 iron_sword", "slot 20 stick", "/LootMate customsets add Kit",
                "drop 10 64 5 diamond_sword", "drop 1 64 1 wooden_sword", "drop 2 64 2 totem_of_undying", "drop 3 64 3 shield",
                "drop 4 64 4 bread", "drop 6 64 6 stick", "wait 2000", "frame",
                "slot 21 shield", "slot 22 bread 6", "wait 2000", "frame", "/LootMate toggle", "frame");

        assertEquals("  lines (10, 64, 5) -> (10, 164, 5) #FF0000\n"
                + "  lines (2, 64, 2) -> (2, 164, 2) #FF0000\n"
                + "  lines (3, 64, 3) -> (3, 164, 3) #00FFFF\n"
                + "  lines (4, 64, 4) -> (4, 114, 4) #FFFF00\n"
                + "  lines (6, 64, 6) -> (6, 164, 6) #00FF00\n", lines(Client.frame(out, 1)), out);
        // A shield in the inventory and 30 nutrition points (nutritionCount) end those two beams.
        assertEquals("  lines (10, 64, 5) -> (10, 164, 5) #FF0000\n"
                + "  lines (2, 64, 2) -> (2, 164, 2) #FF0000\n"
                + "  lines (6, 64, 6) -> (6, 164, 6) #00FF00\n", lines(Client.frame(out, 2)), out);
        // After the toggle command the mod is off, so the third frame has no beam lines at all.
        assertTrue(lines(Client.frame(out, 3)).isEmpty(), out);
    }

    @Test
    void beamsAreDrawnWithThePoseTheyWereSubmittedWith() {
        Minecraft minecraft = new Minecraft();
        minecraft.level = new ClientLevel();
        minecraft.player = new Player(minecraft.level, 0, 64, 0);
        // The camera sits 1.62 above the player's feet, yet the expected line is given in world
        // coordinates.
        minecraft.gameRenderer.mainCamera().setPosition(new Vec3(0, 65.62, 0));
        LootMateClient.beamData.add(new BeamData(new ItemEntity(10, 64, 5, new ItemStack(Items.BOW)), 1, 0, 0, 100));
        PoseStack poses = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector(minecraft.gameRenderer.mainCamera().position());
        new RenderBeam().afterTranslucentFeatures(new LevelRenderContext(poses, collector));
        // A later renderer of the same pass pushes and moves a pose before the submitted geometry is drawn.
        poses.pushPose();
        // This pose stack reuses a popped entry's matrix on the next push. A beam that kept a
        // reference to such a matrix, rather than its values, would be shifted 100 along x by this
        // translate.
        poses.translate(100, 0, 0);

        PrintStream out = System.out;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        // The collector prints what it draws to standard output, so output goes to a buffer during
        // render and is restored before the assertion.
        System.setOut(new PrintStream(drawn));
        collector.render();
        System.setOut(out);
        assertEquals("  lines (10, 64, 5) -> (10, 164, 5) #FF0000\n", drawn.toString());
    }
}
