package de.tortebex.lootmate.client.objects;

import net.minecraft.world.entity.item.ItemEntity;

/**
 * Holds one item entity with its beam color and height; alpha starts at 1, fully opaque, and the
 * constructor never sets it.
 */
public class BeamData {
    public ItemEntity iE;
    public float r;
    public float g;
    public float b;
    public float a = 1;
    public int height;
    public BeamData(ItemEntity iE, float r, float g, float b, int height) {
        this.iE = iE;
        this.r = r;
        this.g = g;
        this.b = b;
        this.height = height;
    }
}
