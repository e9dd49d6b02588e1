package com.belvotia.pantry;

public final class PantryConstants {
    public static final String MOD_ID = "pantry";
    /**
     * One in-game day in ticks; a value of 48,000 ticks is two days.
     */
    public static final long MINECRAFT_DAY_TICKS = 24_000L;
    public static final String CONFIG_FILE_NAME = "pantry.properties";

    /**
     * Furnace slot indexes: 0 is the input and 2 is the output.
     */
    public static final int FURNACE_INPUT_SLOT = 0;
    public static final int FURNACE_OUTPUT_SLOT = 2;

    private PantryConstants() {
    }
}
