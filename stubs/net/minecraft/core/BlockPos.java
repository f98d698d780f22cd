package net.minecraft.core;

// Stand-in for Minecraft's block position, equal by its coordinates.
public record BlockPos(int x, int y, int z) {
}
