// Stand-in for owo-lib's EventSource: subscribers of one event, called in order.
package io.wispforest.owo.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class EventSource<T> {
    private final List<T> subscribers = new ArrayList<>();

    public Subscription subscribe(T subscriber) {
        subscribers.add(subscriber);
        return () -> subscribers.remove(subscriber);
    }

    /** Calls every subscriber; true when any of them handled the event. */
    public boolean fire(Predicate<T> call) {
        boolean handled = false;
        for (T subscriber : List.copyOf(subscribers)) handled |= call.test(subscriber);
        return handled;
    }

    public interface Subscription {
        void cancel();
    }
}
