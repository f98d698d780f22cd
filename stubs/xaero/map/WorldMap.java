package xaero.map;

import java.util.HashMap;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;

// Stand-in for the Xaero world map: per level, mapped block colours by 512-block region.
public final class WorldMap {
    private static final HashMap<List<Object>, int[]> regions = new HashMap<>();

    private WorldMap() {
    }

    public static void map(ClientLevel level, int x, int z, int color) {
        regions.computeIfAbsent(List.of(level, x >> 9, z >> 9), key -> new int[512 * 512])[(z & 511) << 9 | (x & 511)] = color;
    }

    public static int[] region(ClientLevel level, int regionX, int regionZ) {
        return regions.get(List.of(level, regionX, regionZ));
    }
}
