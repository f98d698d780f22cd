import static tech.belnevo.vvp.client.firecontrol.DeptanaMapSampler.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.fml.ModList;
import xaero.map.WorldMap;

// Plays the game's part: loads the mods named on the command line, builds a small level, maps two
// of its blocks and prints one frame's colours.
public final class Example {
    public static void main(String[] args) {
        ModList.load(args);
        ClientLevel level = new ClientLevel();
        for (int x = 0; x < 4; x++) {
            for (int z = 0; z < 3; z++) {
                level.setBlock(new BlockPos(x, 64, z), new BlockState(new MapColor(x < 2 ? 0x7FB238 : 0x4040FF)));
            }
        }
        WorldMap.map(level, 1, 1, 0xFF0000FF);
        WorldMap.map(level, 2, 2, 0xFF00FFFF);
        beginFrame(level);
        prepareView(level, 2, 64, 2);
        for (int z = 0; z < 4; z++) {
            for (int x = 0; x < 4; x++) {
                System.out.printf("%08X ", sampleColorFast(x, z));
            }
            System.out.println();
        }
    }
}
