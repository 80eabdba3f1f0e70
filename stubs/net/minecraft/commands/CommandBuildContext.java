/*
 * Stand-in for Minecraft's command build context, handed to command registration (the game is not rebuilt).
 */
package net.minecraft.commands;

public class CommandBuildContext {
}
