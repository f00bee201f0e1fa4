// Stand-in for DataFixerUpper's MapCodec: unit(...) is the codec of a value with no fields.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    private final Supplier<A> unit;

    private MapCodec(Supplier<A> unit) {
        this.unit = unit;
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>(value);
    }

    public Codec<A> codec() {
        return new Codec<>() {
        };
    }
}
