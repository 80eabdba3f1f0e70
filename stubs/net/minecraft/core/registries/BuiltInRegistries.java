/*
 * Stand-in for Minecraft's built-in registries: the items (filled by Items) (the game is not rebuilt).
 */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Identifier.parse("air"));

    static {
        Items.bootstrap();
    }
}
