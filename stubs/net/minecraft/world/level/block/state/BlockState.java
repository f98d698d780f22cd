package net.minecraft.world.level.block.state;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.MapColor;

// Stand-in for Minecraft's block state: a block with its map colour, or none (null).
public record BlockState(MapColor color) {
    public MapColor m_284242_(ClientLevel level, BlockPos pos) {
        return color;
    }
}
