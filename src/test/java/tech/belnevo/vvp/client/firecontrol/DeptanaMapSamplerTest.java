package tech.belnevo.vvp.client.firecontrol;

import static org.junit.Assert.assertEquals;
import static tech.belnevo.vvp.client.firecontrol.DeptanaMapSampler.*;

import org.junit.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class DeptanaMapSamplerTest {
    private static void place(ClientLevel level, int y, int rgb) {
        level.setBlock(new BlockPos(1, y, 2), new BlockState(new MapColor(rgb)));
    }

    @Test
    public void samplesTopBlockColourThroughTheCache() {
        ClientLevel level = new ClientLevel();
        place(level, 3, 0x999999);
        place(level, 5, 0x123456);
        level.setBlock(new BlockPos(3, 5, 2), new BlockState(null));
        assertEquals(0xFF563412, sampleColor(level, 1, 2));
        assertEquals(0, sampleColor(level, 3, 2));
        assertEquals(0, sampleColor(level, 40, 2));

        place(level, 5, 0x654321);
        level.setGameTime(99);
        beginFrame(level);
        assertEquals(0xFF563412, sampleColorFast(1, 2));
        level.setGameTime(100);
        beginFrame(level);
        assertEquals(0xFF214365, sampleColorFast(1, 2));

        place(level, 5, 0xABCDEF);
        assertEquals(0xFF214365, sampleColor(level, 1, 2));
        assertEquals(0, sampleColor(new ClientLevel(), 1, 2));
        assertEquals(0xFFEFCDAB, sampleColor(level, 1, 2));

        place(level, 5, 0x7FB238);
        clearGlCache();
        assertEquals(0xFF38B27F, sampleColorFast(1, 2));
    }
}
