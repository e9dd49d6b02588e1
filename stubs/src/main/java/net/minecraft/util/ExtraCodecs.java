// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExtraCodecs {
    public static final Codec<Integer> RGB_COLOR_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
            // Always fails here, whereas Minecraft's codec encodes the colour.
            return DataResult.error(() -> "Encoding colours is not served here");
        }

        @Override
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(number -> number.intValue() & 0xFFFFFF);
        }
    };

    private ExtraCodecs() {
    }

    public static final class LateBoundIdMapper<I, V> {
        private final Map<I, V> values = new ConcurrentHashMap<>();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            values.put(id, value);
            return this;
        }

        public V get(I id) {
            return values.get(id);
        }
    }
}
