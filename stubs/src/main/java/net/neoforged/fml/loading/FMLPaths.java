// Stand-in for NeoForge's FML's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** The game folder is the fml.gameDir system property, else the working folder. */
public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(System.getProperty("fml.gameDir", ".")).resolve(relative);
    }
}
