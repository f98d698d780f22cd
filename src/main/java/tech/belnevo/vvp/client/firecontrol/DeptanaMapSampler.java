/*
 * Supplies map colors for world columns, taking them from the Xaero world map by reflection when
 * that mod is loaded and otherwise from the client level's surface blocks. beginFrame records the
 * level used by the terrain fallback and empties the shared color cache when the level or its time
 * bucket changes. sampleColorFast then reads colors for that recorded level. All state lives in
 * static fields shared across calls.
 */
package tech.belnevo.vvp.client.firecontrol;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.fml.ModList;

public final class DeptanaMapSampler {
    /**
     * Set once ModList exists, so later calls reuse the first lookup result instead of resolving
     * again.
     */
    private static boolean checked;
    private static boolean available;
    private static Method begin;
    private static Method prepare;
    private static Method sample;
    private static Method clear;
    private static ClientLevel currentLevel;
    private static long cacheEpoch = Long.MIN_VALUE;
    private static final HashMap<Long, Integer> colors = new HashMap<>();

    private DeptanaMapSampler() {
    }

    public static boolean isXaeroAvailable() {
        if (!checked) {
            try {
                // Returns without setting checked, so the lookup is retried on a later call.
                if (ModList.get() == null) return false;
                checked = true;
                if (!ModList.get().isLoaded("xaeroworldmap")) return false;
                // Resolved reflectively so this class loads without the Xaero world map present
                Class<?> clazz = Class.forName("tech.belnevo.vvp.client.firecontrol.XaeroMapSampler");
                begin = clazz.getMethod("beginFrame", ClientLevel.class);
                prepare = clazz.getMethod("prepareView", ClientLevel.class, double.class, double.class, double.class);
                sample = clazz.getMethod("sampleColorFast", int.class, int.class);
                clear = clazz.getMethod("clearGlCache");
                available = true;
            } catch (ReflectiveOperationException | LinkageError ignored) {
                available = false;
            }
        }
        return available;
    }

    private static Object invoke(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // A failed reflective call disables Xaero for good, because checked stays true and
            // later checks return this flag.
            available = false;
            return null;
        }
    }

    public static void beginFrame(ClientLevel level) {
        // m_46467_() is bucketed by 100, so the cache is emptied when it moves from 299 to 300 but
        // not from 250 to 299.
        long epoch = level == null ? 0L : level.m_46467_() / 100L;
        if (level != currentLevel || epoch != cacheEpoch) {
            colors.clear();
            cacheEpoch = epoch;
        }
        currentLevel = level;
        if (isXaeroAvailable()) {
            invoke(begin, level);
        }
    }

    public static void prepareView(ClientLevel level, double x, double y, double z) {
        if (isXaeroAvailable()) {
            invoke(prepare, level, x, y, z);
        }
    }

    public static int sampleColorFast(int x, int z) {
        // A non-Integer or zero result from Xaero falls through to terrain sampling on the level
        // set by beginFrame.
        if (isXaeroAvailable() && invoke(sample, x, z) instanceof Integer color && color != 0) {
            return color;
        }
        return terrain(currentLevel, x, z);
    }

    public static int sampleColor(ClientLevel level, int x, int z) {
        if (level != currentLevel) {
            beginFrame(level);
        }
        return sampleColorFast(x, z);
    }

    private static int terrain(ClientLevel level, int x, int z) {
        // Chunk coordinates are block coordinates shifted right by 4, so x = -1 checks chunk -1.
        if (level == null || !level.m_7232_(x >> 4, z >> 4)) {
            return 0;
        }

        // Pack x into the high and z into the low 32 bits
        long key = ((long) x << 32) | (z & 0xFFFFFFFFL);
        Integer cached = colors.get(key);
        if (cached != null) {
            return cached;
        }

        // One below the WORLD_SURFACE height, so the top block is read.
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z) - 1;
        BlockPos pos = new BlockPos(x, surfaceY, z);
        MapColor color = level.m_8055_(pos).m_284242_(level, pos);
        int rgb = color == null ? 0 : color.f_283871_;
        int argbColor = rgb == 0 ? 0 : argb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, 255);
        // The cache is emptied wholesale rather than trimmed, capping it at 32769 entries.
        if (colors.size() > 32768) {
            colors.clear();
        }
        colors.put(key, argbColor);
        return argbColor;
    }

    public static void clearGlCache() {
        colors.clear();
        if (isXaeroAvailable()) {
            invoke(clear);
        }
    }

    public static int argb(int r, int g, int b, int a) {
        // Red lands in the low byte and blue in bits 16 to 23, so r = 255, a = 255 gives
        // 0xFF0000FF.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }

    public static int color(int r, int g, int b, int a) {
        return argb(r, g, b, a);
    }
}
