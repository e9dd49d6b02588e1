// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.Map;
import java.util.function.IntFunction;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<FriendlyByteBuf, Long> LONG = StreamCodec.of(FriendlyByteBuf::writeLong, FriendlyByteBuf::readLong);
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    static <B extends FriendlyByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
            IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec, int maxSize) {
        return StreamCodec.of((buffer, map) -> {
            // Both size checks throw IllegalArgumentException here; Minecraft throws netty's
            // EncoderException and DecoderException.
            if (map.size() > maxSize) {
                throw new IllegalArgumentException(map.size() + " elements exceeded max size of: " + maxSize);
            }
            buffer.writeVarInt(map.size());
            map.forEach((key, value) -> {
                keyCodec.encode(buffer, key);
                valueCodec.encode(buffer, value);
            });
        }, buffer -> {
            int size = buffer.readVarInt();
            if (size > maxSize) {
                throw new IllegalArgumentException(size + " elements exceeded max size of: " + maxSize);
            }
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) {
                map.put(keyCodec.decode(buffer), valueCodec.decode(buffer));
            }
            return map;
        });
    }
}
