/*
 * Stand-in for Minecraft's blocks (the game is not rebuilt).
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    /**
     * Takes a flag in place of Minecraft's block properties.
     */
    public Block(boolean fullSolid) {
        this.defaultState = new BlockState(fullSolid);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
