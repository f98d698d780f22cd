package net.minecraft.world.level.material;

// Stand-in for Minecraft's map colour, holding its RGB value.
public class MapColor {
    public final int f_283871_;

    public MapColor(int rgb) {
        f_283871_ = rgb;
    }
}
