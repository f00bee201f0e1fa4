// Stand-in for DataFixerUpper's Codec: a type that the game's registries hold and look up by id.
package com.mojang.serialization;

public interface Codec<A> {
}
