/*
 * Stand-in for Minecraft's client world: the entities in it (the game is not rebuilt).
 */
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    public Iterable<Entity> entitiesForRendering() {
        return entities;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public DamageSources damageSources() {
        // A new object each call here; the game's level keeps one.
        return new DamageSources();
    }
}
