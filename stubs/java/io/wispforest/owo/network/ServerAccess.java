// Stand-in for owo-lib's ServerAccess: the player a serverbound message came from.
package io.wispforest.owo.network;

import net.minecraft.class_3222;

public record ServerAccess(class_3222 player) {
}
