package net.minecraftforge.fml;

import java.util.List;

// Stand-in for Forge's mod list: null until load() is given the ids of the loaded mods.
public class ModList {
    private static ModList instance;
    private final List<String> modIds;

    private ModList(List<String> modIds) {
        this.modIds = modIds;
    }

    public static ModList get() {
        return instance;
    }

    public static void load(String... modIds) {
        instance = new ModList(List.of(modIds));
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
