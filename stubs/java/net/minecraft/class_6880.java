// Stand-in for Minecraft's RegistryEntry (class_6880) and its Reference (class_6883).
package net.minecraft;

import java.util.Set;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        private final Set<class_6862<T>> tags;

        public class_6883(class_5321<T> key, T value, Set<class_6862<T>> tags) {
            this.key = key;
            this.value = value;
            this.tags = tags;
        }

        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public T comp_349() {
            return value;
        }

        /**
         * Tags are fixed at construction; Minecraft binds them later and throws while they are
         * unbound.
         */
        @Override
        public boolean method_40220(class_6862<T> tag) {
            return tags.contains(tag);
        }
    }
}
