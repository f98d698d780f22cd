package net.minecraftforge.fml;

import java.util.List;

// Stand-in for Forge's mod list: null until load() is given the ids of the loaded mods.
public class ModList {
    private static List<String> modIds;

    public static ModList get() {
        return modIds == null ? null : new ModList();
    }

    public static void load(String... ids) {
        modIds = List.of(ids);
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
