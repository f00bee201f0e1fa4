// Stand-in for Minecraft's MultiNoiseUtil (class_6544): the noise sampler is carried, never read.
package net.minecraft;

public class class_6544 {
    public static record class_6552() {
    }
}
