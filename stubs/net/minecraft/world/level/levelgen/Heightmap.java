package net.minecraft.world.level.levelgen;

// Stand-in for Minecraft's heightmap types.
public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
