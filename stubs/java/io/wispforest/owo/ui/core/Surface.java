// Stand-in for owo-lib's Surface: what a parent component draws under its children. Nothing is drawn here;
// flat colours and outlines keep their colour so that the host can show them.
package io.wispforest.owo.ui.core;

public interface Surface {
    Surface BLANK = (context, component) -> {
    };
    Surface TOOLTIP = (context, component) -> {
    };

    void draw(OwoUIDrawContext context, ParentComponent component);

    static Surface flat(int color) {
        return new Flat(color);
    }

    static Surface outline(int color) {
        return new Outline(color);
    }

    default Surface and(Surface surface) {
        return new And(this, surface);
    }

    record Flat(int color) implements Surface {
        @Override
        public void draw(OwoUIDrawContext context, ParentComponent component) {
        }

        @Override
        public String toString() {
            return String.format("flat #%08X", color);
        }
    }

    record Outline(int color) implements Surface {
        @Override
        public void draw(OwoUIDrawContext context, ParentComponent component) {
        }

        @Override
        public String toString() {
            return String.format("outline #%08X", color);
        }
    }

    record And(Surface first, Surface second) implements Surface {
        @Override
        public void draw(OwoUIDrawContext context, ParentComponent component) {
            first.draw(context, component);
            second.draw(context, component);
        }
    }
}
