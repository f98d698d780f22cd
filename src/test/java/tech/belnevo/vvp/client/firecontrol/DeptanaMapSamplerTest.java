/*
 * Drives DeptanaMapSampler through its static calls, covering direct and cached top-block
 * sampling, when its cache refreshes or clears, and how Xaero map colours replace block colours.
 */
package tech.belnevo.vvp.client.firecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tech.belnevo.vvp.client.firecontrol.DeptanaMapSampler.*;

import org.junit.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.fml.ModList;
import xaero.map.WorldMap;

public class DeptanaMapSamplerTest {
    private static void place(ClientLevel level, int x, int z, MapColor color) {
        level.setBlock(new BlockPos(x, 0, z), new BlockState(color));
    }

    @Test
    public void samplesTopBlockColourThroughTheCache() {
        ClientLevel level = new ClientLevel();
        place(level, 1, 2, new MapColor(0x123456));
        place(level, 3, 2, null);
        // The stored RGB 0x123456 comes back byte-reversed as 0xFF563412 with full alpha, while a
        // block with no colour or an empty column samples as 0.
        assertEquals(0xFF563412, sampleColor(level, 1, 2));
        assertEquals(0, sampleColor(level, 3, 2));
        assertEquals(0, sampleColor(level, 40, 2));

        place(level, 1, 2, new MapColor(0x654321));
        // The colour was cached at time 0, so a frame at time 99 still reads it and one at time
        // 100 reads the new block.
        level.setGameTime(99);
        beginFrame(level);
        assertEquals(0xFF563412, sampleColorFast(1, 2));
        level.setGameTime(100);
        beginFrame(level);
        assertEquals(0xFF214365, sampleColorFast(1, 2));

        place(level, 1, 2, new MapColor(0xABCDEF));
        // The same level keeps its cached colour, but sampling another level in between makes the
        // next call read the block afresh.
        assertEquals(0xFF214365, sampleColor(level, 1, 2));
        assertEquals(0, sampleColor(new ClientLevel(), 1, 2));
        assertEquals(0xFFEFCDAB, sampleColor(level, 1, 2));

        place(level, 1, 2, new MapColor(0x7FB238));
        clearGlCache();
        assertEquals(0xFF38B27F, sampleColorFast(1, 2));
    }

    // The only test that loads the mod list, since the Xaero check settles once per run.
    @Test
    public void mappedBlocksShowTheMapColourOnceXaeroIsLoaded() {
        // Before ModList.load the stub's ModList.get() returns null, and Xaero reads as absent.
        assertFalse(isXaeroAvailable());
        ModList.load("xaeroworldmap");
        assertTrue(isXaeroAvailable());

        ClientLevel level = new ClientLevel();
        place(level, 1, 2, new MapColor(0x123456));
        place(level, 2, 1, new MapColor(0x123456));
        WorldMap.map(level, 1, 2, 0xFF0000FF);
        beginFrame(level);
        prepareView(level, 1, 0, 2);
        assertEquals(0xFF0000FF, sampleColorFast(1, 2));
        // Block (2, 1) has no Xaero entry in the copied region, so it falls back to the block
        // colour, as (1, 2) does after clearGlCache.
        assertEquals(0xFF563412, sampleColorFast(2, 1));
        clearGlCache();
        assertEquals(0xFF563412, sampleColorFast(1, 2));
        prepareView(level, 1, 0, 2);
        // Switching to an empty level drops the prepared region, so the sample is 0.
        beginFrame(new ClientLevel());
        assertEquals(0, sampleColorFast(1, 2));
    }
}
