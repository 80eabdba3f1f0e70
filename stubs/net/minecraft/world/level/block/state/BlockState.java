/*
 * Stand-in for Minecraft's block states: full solid blocks conduct redstone (the game is not rebuilt).
 */
package net.minecraft.world.level.block.state;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

public class BlockState {
    private final boolean fullSolid;

    public BlockState(boolean fullSolid) {
        this.fullSolid = fullSolid;
    }

    /**
     * Ignores level and pos, unlike Minecraft, where they can matter.
     */
    public boolean isRedstoneConductor(ClientLevel level, BlockPos pos) {
        return fullSolid;
    }
}
