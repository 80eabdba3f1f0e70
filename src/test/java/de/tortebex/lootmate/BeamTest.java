package de.tortebex.lootmate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BeamTest {
    private static String lines(String frame) {
        return frame.substring(frame.indexOf(" level\n") + 7, frame.indexOf(" hotbar\n"));
    }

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
        assertTrue(lines(Client.frame(out, 3)).isEmpty(), out);
    }
}
