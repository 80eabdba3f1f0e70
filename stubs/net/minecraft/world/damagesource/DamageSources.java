/*
 * Stand-in for Minecraft's damage source factory of a level (the game is not rebuilt).
 */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        // Type is always "player" here; the game uses player_attack with the player as attacker.
        return new DamageSource("player");
    }
}
