// Stand-in for DataFixerUpper's MapCodec: unit(...) is the codec of a value with no fields; nothing decodes here.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>();
    }

    public Codec<A> codec() {
        return new Codec<>() {
        };
    }
}
