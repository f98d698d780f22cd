package net.minecraft.client.multiplayer;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

// Stand-in for Minecraft's client level: a game time and the blocks placed in it.
public class ClientLevel {
    private final HashMap<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_7232_(int chunkX, int chunkZ) {
        return blocks.keySet().stream().anyMatch(pos -> pos.x() >> 4 == chunkX && pos.z() >> 4 == chunkZ);
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        // An empty column reaches down to the world's floor.
        return blocks.keySet().stream().filter(pos -> pos.x() == x && pos.z() == z).mapToInt(pos -> pos.y() + 1).max().orElse(-64);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, new BlockState(null));
    }
}
