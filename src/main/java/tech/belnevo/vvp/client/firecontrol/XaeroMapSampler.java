/*
 * Copies Xaero map regions of one level and reads colours from them: beginFrame drops an earlier
 * level's regions, prepareView copies the region under the view, then sampleColorFast reads it.
 */
package tech.belnevo.vvp.client.firecontrol;

import java.util.HashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import xaero.map.WorldMap;

// Loaded by DeptanaMapSampler only when the Xaero world map is installed.
public final class XaeroMapSampler {
    private static ClientLevel currentLevel;
    private static final HashMap<Long, int[]> regions = new HashMap<>();

    private XaeroMapSampler() {
    }

    public static void beginFrame(ClientLevel level) {
        if (level != currentLevel) {
            regions.clear();
            currentLevel = level;
        }
    }

    public static void prepareView(ClientLevel level, double x, double y, double z) {
        // Flooring puts x = -0.5 in region -1 rather than 0, and >> 9 makes regions 512 blocks
        // wide.
        int regionX = (int) Math.floor(x) >> 9;
        int regionZ = (int) Math.floor(z) >> 9;
        int[] region = WorldMap.region(level, regionX, regionZ);
        if (region != null) {
            // Because this is a copy, later map changes stay out until the region is prepared
            // again.
            regions.put(key(regionX, regionZ), region.clone());
        }
    }

    public static int sampleColorFast(int x, int z) {
        int[] region = regions.get(key(x >> 9, z >> 9));
        // Block (1, 2) reads entry 2 * 512 + 1 = 1025, and a region never prepared gives 0.
        return region == null ? 0 : region[(z & 511) << 9 | (x & 511)];
    }

    public static void clearGlCache() {
        regions.clear();
    }

    private static long key(int regionX, int regionZ) {
        // The mask stops a negative regionZ from sign-extending over regionX in the high half.
        return ((long) regionX << 32) | (regionZ & 0xFFFFFFFFL);
    }
}
