// Stand-in for Mojang's codec library's DynamicOps.
package com.mojang.serialization;

/** The format a codec reads; only the reads the project's codecs need. */
public interface DynamicOps<T> {
    default DataResult<T> get(T input, String key) {
        return DataResult.error(() -> "Not a map: " + input);
    }

    default DataResult<Number> getNumberValue(T input) {
        return DataResult.error(() -> "Not a number: " + input);
    }
}
