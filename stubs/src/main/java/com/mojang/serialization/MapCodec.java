// Stand-in for Mojang's codec library's MapCodec.
package com.mojang.serialization;

import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract Codec<A> codec();

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public Codec<A> codec() {
                return new Codec<>() {
                    @Override
                    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                        return DataResult.success(null);
                    }

                    @Override
                    public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                        return DataResult.success(value.get());
                    }
                };
            }
        };
    }
}
