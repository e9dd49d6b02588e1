/*
 * Lists the kinds of processing a food recipe can use.
 */
package com.belvotia.pantry.food;

public enum RecipeProcess {
    RAW_ASSEMBLY,
    BAKED,
    COOKED,
    SMOKED,
    DRIED,
    PRESERVED,
    UTILITY
}
