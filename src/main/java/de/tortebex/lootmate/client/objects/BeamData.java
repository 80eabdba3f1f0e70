/*
 * Pairs a dropped item entity with beam colour components and a height, all in public mutable
 * fields.
 */
package de.tortebex.lootmate.client.objects;

import net.minecraft.world.entity.item.ItemEntity;

public class BeamData {
    public ItemEntity itemEntity;
    public float r;
    public float g;
    public float b;
    /**
     * The constructor takes no alpha, so every beam starts fully opaque.
     */
    public float a = 1;
    public int height;
    public BeamData(ItemEntity itemEntity, float r, float g, float b, int height) {
        this.itemEntity = itemEntity;
        this.r = r;
        this.g = g;
        this.b = b;
        this.height = height;
    }
}
