// Stand-in for Minecraft's SimpleRegistry (class_2370): entries in registration order, each id once.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_5321<T>, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_6880.class_6883<T> add(class_5321<T> entryKey, T value, Set<class_6862<T>> tags) {
        // Only the key is checked: the same value may be added under two keys, and nothing freezes
        // the registry, whereas the game rejects a duplicate value and any add once frozen.
        if (entries.containsKey(entryKey)) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        class_6880.class_6883<T> reference = new class_6880.class_6883<>(entryKey, value, tags);
        entries.put(entryKey, reference);
        return reference;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public T method_29107(class_5321<T> entryKey) {
        class_6880.class_6883<T> reference = entries.get(entryKey);
        return reference == null ? null : reference.comp_349();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
        return Optional.ofNullable(entries.get(entryKey));
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_40270() {
        return entries.values().stream();
    }
}
