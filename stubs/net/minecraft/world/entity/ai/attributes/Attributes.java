/*
 * Stand-in for Minecraft's attributes that items modify (the game is not rebuilt).
 */
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute ARMOR = new Attribute("attribute.name.armor");
    public static final Attribute ARMOR_TOUGHNESS = new Attribute("attribute.name.armor_toughness");
    public static final Attribute ATTACK_DAMAGE = new Attribute("attribute.name.attack_damage");
    public static final Attribute ATTACK_SPEED = new Attribute("attribute.name.attack_speed");
}
