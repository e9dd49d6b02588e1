// Stand-in for Minecraft's DataFixTypes.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL, SAVED_DATA_MAP_DATA, SAVED_DATA_COMMAND_STORAGE
}
