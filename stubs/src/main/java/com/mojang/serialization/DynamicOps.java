// Stand-in for Mojang's codec library's DynamicOps.
package com.mojang.serialization;

/** The format a codec reads and writes; here only the game's tag format is served. */
public interface DynamicOps<T> {
}
