/*
 * Stand-in for Minecraft's armor rule: damage x (1 - clamp(armor - damage / (2 + toughness / 4), armor / 5, 20) / 25) (the game is not rebuilt).
 */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class CombatRules {
    public static float getDamageAfterAbsorb(Entity entity, float damage, DamageSource source, float armor, float toughness) {
        // Entity and source are ignored; the game lets weapon enchantments lower armor here.
        float effectiveArmor = Math.clamp(armor - damage / (2 + toughness / 4), armor / 5, 20);
        return damage * (1 - effectiveArmor / 25);
    }
}
