/*
 * Climate categories a storage position can have, each driving a distinct decay adjustment.
 */
package com.belvotia.pantry.storage;

public enum StorageClimate {
    NORMAL,
    HOT,
    DRY,
    COLD,
    FREEZING,
    NETHER
}
