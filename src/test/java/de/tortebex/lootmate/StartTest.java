package de.tortebex.lootmate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void loadsTheModWithItsMixinsWoven(@TempDir Path dir) throws Exception {
        // "inventory" opens the screen, so one frame shows both the hotbar pass and the screen's
        // slots.
        String out = Client.run(dir, "/LootMate help", "slot 3 diamond_sword", "inventory", "wait 2000", "frame");

        assertEquals(14, out.lines().filter(line -> line.startsWith("[chat] /LootMate ")).count(), out);
        String frame = Client.frame(out, 1);
        // HotbarHighlighter
        assertTrue(frame.contains("  hotbar 3: 1 minecraft:diamond_sword\n    fill 62 3 78 19 #30FF0000\n"), frame);
        // ScreenRenderOrder draws the player's slots first, the four last ones in front, then the
        // screen draws every slot again; InventoryHighlighter fills the best sword each time.
        assertTrue(frame.contains(" screen InventoryScreen\n  inventory 37: 0 minecraft:air\n"), frame);
        // With limit -1, trailing empty pieces are kept, so the piece count minus one counts every
        // occurrence, including one at the very end.
        assertEquals(2, frame.split("  inventory 3: 1 minecraft:diamond_sword\n    fill 62 84 78 100 #30FF0000\n", -1).length - 1, frame);
    }
}
