/*
 * Lets the user paint a 512×512 grid of chunk cells with biomes and hand the result to
 * BiomeMapHolder. build lays out a searchable biome list with its own scrollbar, a 16×16 cell
 * viewport onto worldData, and a tool panel whose sliders set brush sizes. The mouse overrides
 * send clicks off the grid to the owo UI first; clicks and drags on the grid go through
 * handlePixel, which writes palette ids into worldData and calls refreshGrid to recolour the
 * cells. camX, camY and zoomLevel decide which chunks each cell shows; panning and Ctrl +/- zoom
 * change them, then clampCamera and refreshGrid run.
 */
package renronex;

import renronex.components.ScalableLabelComponent;
import renronex.util.BiomesList;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.ItemComponent;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.component.TextureComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.container.StackLayout;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_5455;
import net.minecraft.class_7833;
import net.minecraft.class_7924;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Cells store 1-based positions in biomePalette rather than biome ids, with 0 meaning empty, and
 * an id enters the palette the first time it is painted. View changes reuse the same 256 cell
 * components and only swap their surfaces.
 */
@Environment(EnvType.CLIENT)
public class BiomeEditorScreen extends BaseOwoScreen<FlowLayout> {

    /**
     * Screen that method_25419 returns to when non-null; Cancel also opens it.
     */
    private final class_437 parent;

    /**
     * Source of the allowed biome list in initBiomeData and of the biome registry that Done passes
     * on.
     */
    private final class_5455 registryAccess;

    /**
     * World edge length in chunks; CENTER_OFFSET shifts world chunk coordinates -256..255 to array
     * indexes 0..511.
     */
    private static final int WORLD_SIZE_CHUNKS = 512;
    private static final int CENTER_OFFSET = WORLD_SIZE_CHUNKS / 2;
    /**
     * Read as worldData[arrayY][arrayX], where array coordinates are world chunk coordinates plus
     * 256; each value is 0 for unpainted or a 1-based position in biomePalette.
     */
    private final int[][] worldData = new int[WORLD_SIZE_CHUNKS][WORLD_SIZE_CHUNKS];
    private ScalableLabelComponent scaleLabel = new ScalableLabelComponent(class_2561.method_43470("Zoom: CTRL +/-"));

    /**
     * The viewport is 16×16 cells, each a 12-pixel square followed by a 1-pixel gap, so the mouse
     * maths step by CELL_SIZE = 13 pixels: a point 30 pixels right of the grid's left edge falls
     * in column (int)(30 / 13) = 2.
     */
    private static final int VIEWPORT_ROWS = 16;
    private static final int VIEWPORT_COLS = 16;
    private static final int PIXEL_SIZE = 12;
    private static final int GAP_SIZE = 1;
    private static final int CELL_SIZE = PIXEL_SIZE + GAP_SIZE;

    /**
     * Filled once in build and recoloured in place by refreshGrid.
     */
    private final FlowLayout[][] pixelComponents = new FlowLayout[VIEWPORT_ROWS][VIEWPORT_COLS];

    private StackLayout gridStackLayer;
    private FlowLayout pixelGridContainer;
    /**
     * Marks world chunk (0,0); refreshGrid moves it and parks it at (-100,-100) when the origin is
     * out of view.
     */
    private TextureComponent centerMarker;

    /**
     * Zoom step; getChunksPerPixel turns it into 32 >> zoomLevel, and adjustZoom keeps it within
     * 0..5, so a cell spans from 32 down to 1 chunk.
     */
    private int zoomLevel = 0;
    /**
     * World chunk coordinates of the chunk shown by the top-left cell; clampCamera keeps the whole
     * view inside the world.
     */
    private int camX = 0;
    private int camY = 0;

    /**
     * True while a left-button press that began on the grid is held; lastRow and lastCol hold the
     * last cell painted in that stroke so drag events over the same cell are skipped, and release
     * resets them to -1.
     */
    private boolean painting = false;
    private int lastRow = -1;
    private int lastCol = -1;

    /**
     * Right or middle drag state; lastMouseX/Y is the anchor the pan is measured from and moves
     * only when the camera actually moves.
     */
    private boolean panning = false;
    private double lastMouseX;
    private double lastMouseY;
    /**
     * Set when the owo UI consumes a click and cleared when the grid is clicked.
     */
    private boolean uiFocused = false;

    // Variables for the custom scrollbar
    private static final Field SCROLL_POS_FIELD;
    /**
     * Reflected handles on ScrollContainer's private scroll fields; if the lookup fails they stay
     * null, and the read in updateScrollbarVisuals then throws into its empty catch, leaving the
     * thumb where it is.
     */
    private static final Field MAX_SCROLL_FIELD;
    /**
     * updateScrollbarVisuals reads this container's position every frame, and onScrollMove writes
     * it while the thumb is dragged.
     */
    private ScrollContainer<FlowLayout> biomeScrollContainer;
    private TextureComponent verticalScrollThumb; // Keep reference to move it
    private StackLayout verticalScrollStack;       // Track area (height)
    /**
     * Both labels are rewritten by updateHoveredBiomeInfo on mouse moves and after each zoom.
     */
    private LabelComponent hoveredBiomeLabel;
    private LabelComponent coordinates;

    static {
        Field pos = null;
        Field max = null;
        try {
            pos = ScrollContainer.class.getDeclaredField("currentScrollPosition");
            pos.setAccessible(true);
            max = ScrollContainer.class.getDeclaredField("maxScroll");
            max.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        SCROLL_POS_FIELD = pos;
        MAX_SCROLL_FIELD = max;
    }

    /**
     * Biome ids in order of first use; a worldData value n refers to element n-1. Only
     * getPaletteIndexFor adds to it and nothing here removes from it, so ids that are already
     * painted keep their meaning.
     */
    private final List<String> biomePalette = new ArrayList<>();

    /**
     * Filled by initBiomeData and the source of list rows, cell colours and hover names;
     * selectedBiome is the entry that the pencil and bucket paint with.
     */
    private final List<BiomeEntry> allBiomes = new ArrayList<>();
    private BiomeEntry selectedBiome = null;
    private FlowLayout biomeListContent;
    private static final class_2960 CHECKMARK_TEXTURE = new class_2960("minecraft", "textures/gui/checkmark.png");
    private static final class_2960 MARKER_TEXTURE = new class_2960("renronex", "textures/gui/custom_world/mark.png");


    /**
     * Brush sizes 1..100, set by the sliders or number boxes; handlePixel turns a size into a
     * radius of size / 10 cells.
     */
    private int pencilSize = 1;
    private int eraserSize = 1;

    /**
     * Each tool carries the icon file name under textures/gui/custom_world/ and the tooltip text
     * for its button.
     */
    @Environment(EnvType.CLIENT)
    public enum Tool {
        PENCIL("pencil", "L\u00e1pis"),
        ERASER("eraser", "Borracha"),
        BUCKET("bucket", "Balde");

        final String iconName;
        final String label;

        Tool(String iconName, String label) {
            this.iconName = iconName;
            this.label = label;
        }
    }

    /**
     * Chosen with the tool buttons; handlePixel branches on it, and the drag override does not
     * paint while BUCKET is chosen.
     */
    private Tool currentTool = Tool.PENCIL;
    /**
     * Filled in createToolRow so updateButtonVisuals can restyle every button when the tool
     * changes.
     */
    private final Map<Tool, FlowLayout> toolButtons = new HashMap<>();
    /**
     * Set on mouse down or drag on either kind of slider and cleared on left release. While it is
     * set, the screen's drag override feeds sliderUpdater (horizontal sliders, x) or else
     * verticalSliderUpdater (list scrollbar, y), and updateScrollbarVisuals leaves the thumb
     * alone.
     */
    private boolean draggingSlider = false;
    private Consumer<Double> sliderUpdater;
    private Consumer<Double> verticalSliderUpdater;
    private static final class_2960 WIDGETS_TEXTURE = new class_2960("textures/gui/widgets.png");
    /**
     * Black fill with a grey outline, shared by the search box, list frame, grid frame and slider
     * tracks.
     */
    private static final Surface DARK_PANEL = Surface.flat(0xFF000000).and(Surface.outline(0xFFA0A0A0));
    /**
     * Grey marks the search placeholder and white marks real input.
     */
    private static final int TEXT_COLOR_PLACEHOLDER = 0xFFA0A0A0;
    private static final int TEXT_COLOR_ACTIVE = 0xFFFFFFFF;
    /**
     * Both surfaces draw the same texture strip at different v offsets: 66 for the normal look and
     * 86 for the selected tool.
     */
    private static final Surface VANILLA_BUTTON = (context, component) -> {
        drawVanillaButton(context, component.x(), component.y(), component.width(), component.height(), 66);
    };
    private static final Surface VANILLA_BUTTON_HIGHLIGHTED = (context, component) -> {
        drawVanillaButton(context, component.x(), component.y(), component.width(), component.height(), 86);
    };

    /**
     * Draws a button of any width up to 200 from a 200-pixel-wide strip of the 256×256 texture.
     * The left half comes from the strip's start and the right half from its end, so both end caps
     * show. For width 20 the left 10 pixels come from u=0, and the right 10 pixels come from u=190
     * and are drawn at x+10.
     */
    private static void drawVanillaButton(OwoUIDrawContext context, int x, int y, int width, int height, int vOffset) {
        int leftWidth = width / 2;
        int rightWidth = width - leftWidth;

        context.method_25290(WIDGETS_TEXTURE,
                x, y,
                0.0f, vOffset,
                leftWidth,
                height,
                256,
                256);

        context.method_25290(WIDGETS_TEXTURE,
                x + leftWidth, y,
                200 - rightWidth, vOffset,
                rightWidth,
                height,
                256,
                256);
    }


    /**
     * Only stores its arguments; the biome data and the UI are built later in build.
     */
    public BiomeEditorScreen(@Nullable class_437 parent, class_5455 registryAccess) {
        this.parent = parent;
        this.registryAccess = registryAccess;
    }

    @NotNull
    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        // The root is a vertical flow, which build receives and centres.
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    // --- RENDER METHOD ---
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25434(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        // Runs after drawing so the thumb follows scrolling from the wheel or from scrollTo, read
        // back from the container's private fields.
        updateScrollbarVisuals();
    }

    /**
     * Places the thumb in proportion to the scroll position. With position 50 of maxScroll 200 and
     * a 158-pixel track, the 16-pixel thumb gets a top margin of (int)(0.25 × 142) = 35. It is
     * skipped during a drag so that onScrollMove's placement is not overwritten.
     */
    private void updateScrollbarVisuals() {
        if (biomeScrollContainer == null || verticalScrollThumb == null || verticalScrollStack == null || draggingSlider)
            return;
        try {
            double currentPos = SCROLL_POS_FIELD.getDouble(biomeScrollContainer);
            int maxScroll = MAX_SCROLL_FIELD.getInt(biomeScrollContainer);
            // With nothing to scroll the thumb stays at the top rather than dividing by zero.
            if (maxScroll <= 0) {
                verticalScrollThumb.margins(Insets.top(0));
                return;
            }
            double percentage = currentPos / maxScroll;
            double trackHeight = verticalScrollStack.height(); // Full track height
            double thumbHeight = verticalScrollThumb.height(); // Thumb height 16
            double maxTravel = trackHeight - thumbHeight;
            int newMargin = (int) (percentage * maxTravel);
            verticalScrollThumb.margins(Insets.top(newMargin));
        } catch (Exception ignored) {
        }
    }

    // --- ZOOM AND CAMERA LOGIC ---

    private int getChunksPerPixel() {
        // Chunks per cell side: zoomLevel 0 gives 32, 3 gives 4 and 5 gives 1.
        return 32 >> zoomLevel;
    }

    /**
     * Changes zoom by one step and moves the camera so a pivot chunk stays under the same cell:
     * the chunk under the mouse when the mouse is over the grid, otherwise the view centre.
     * Zooming in from 32 to 16 with the mouse in column 4 and camX -256 gives a pivot of -256 +
     * 4×32 = -128 and a new camX of -128 - 4×16 = -192.
     */
    private void adjustZoom(int delta) {
        int oldScale = getChunksPerPixel();
        // Stops at one chunk per cell, which keeps zoomLevel at 5 or below; 32 >> 6 would be 0.
        if (oldScale == 1 && delta == 1) return;

        class_310 client = class_310.method_1551();

        // 1. POSITION FOR ZOOM
        double mouseX = client.field_1729.method_1603() * ((double) client.method_22683().method_4486() / client.method_22683().method_4480());
        // Both coordinates are scaled by ratios of window sizes so they can be compared with
        // component positions such as pixelGridContainer's.
        double mouseY = client.field_1729.method_1604() * ((double) client.method_22683().method_4502() / client.method_22683().method_4507());

        boolean isMouseOver = isMouseOverGrid(mouseX, mouseY);

        int pivotWorldX;
        int pivotWorldY;
        int mouseCol = 0;
        int mouseRow = 0;

        if (isMouseOver) {
            double relX = mouseX - pixelGridContainer.x();
            double relY = mouseY - pixelGridContainer.y();

            mouseCol = (int) (relX / CELL_SIZE);
            mouseRow = (int) (relY / CELL_SIZE);

            pivotWorldX = camX + (mouseCol * oldScale);
            pivotWorldY = camY + (mouseRow * oldScale);
        } else {
            // An off-grid zoom pivots on the view centre; at scale 32 that is camX + 16×32/2 =
            // camX + 256.
            pivotWorldX = camX + (VIEWPORT_COLS * oldScale / 2);
            pivotWorldY = camY + (VIEWPORT_ROWS * oldScale / 2);
        }

        zoomLevel = class_3532.method_15340(zoomLevel + delta, 0, 8);
        int newScale = getChunksPerPixel();

        // Zooming out at level 0 leaves the scale at 32, so the camera and labels stay as they
        // are.
        if (oldScale == newScale && delta != 0) return;
        // 2. RECALCULATE CAMERA POSITION
        if (isMouseOver) {
            camX = pivotWorldX - (mouseCol * newScale);
            camY = pivotWorldY - (mouseRow * newScale);
        } else {
            // Recentres on the pivot: at scale 16 the view is 256 chunks wide, so camX becomes
            // pivot - 128.
            int viewWidth = VIEWPORT_COLS * newScale;
            int viewHeight = VIEWPORT_ROWS * newScale;
            camX = pivotWorldX - (viewWidth / 2);
            camY = pivotWorldY - (viewHeight / 2);
        }

        if (scaleLabel != null) {
            // Once zoom is used, the label switches to the per-pixel wording.
            String text = (newScale == 1) ? "1 Pixel = 1 Chunk" : "1 Pixel = " + newScale + " Chunks";
            scaleLabel.text(class_2561.method_43470(text));
        }

        // Clamping comes before the redraw so refreshGrid and the hover label read a camera within
        // the world limits.
        clampCamera();
        refreshGrid();
        // The grid has moved under a cursor that stayed still, so the hover label is refreshed
        // without waiting for a move event.
        updateHoveredBiomeInfo(mouseX, mouseY);
    }

    /**
     * Ctrl with = or keypad + zooms in, and Ctrl with - or keypad - zooms out; any other key goes
     * to the inherited handling.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        boolean ctrl = (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;

        if (ctrl) {
            if (keyCode == GLFW.GLFW_KEY_EQUAL || keyCode == GLFW.GLFW_KEY_KP_ADD) {
                adjustZoom(1);
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_MINUS || keyCode == GLFW.GLFW_KEY_KP_SUBTRACT) {
                adjustZoom(-1);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Keeps the whole view inside chunks -256..255. The view spans 16 × scale chunks, so at scale
     * 8 camX is limited to -256..128, and at scale 32 the 512-chunk view fills the world and camX
     * is pinned to -256. A view wider than the world would be centred instead.
     */
    private void clampCamera() {
        int scale = getChunksPerPixel();
        int viewWidthChunks = VIEWPORT_COLS * scale;
        int viewHeightChunks = VIEWPORT_ROWS * scale;
        int minWorld = -CENTER_OFFSET;
        int maxWorldX = CENTER_OFFSET - viewWidthChunks;
        int maxWorldY = CENTER_OFFSET - viewHeightChunks;

        if (maxWorldX < minWorld) {
            camX = minWorld + (maxWorldX - minWorld) / 2;
        } else {
            camX = class_3532.method_15340(camX, minWorld, maxWorldX);
        }
        if (maxWorldY < minWorld) {
            camY = minWorld + (maxWorldY - minWorld) / 2;
        } else {
            camY = class_3532.method_15340(camY, minWorld, maxWorldY);
        }
    }

    /**
     * Each screen pixel shows only the top-left chunk of the scale × scale block it covers; the
     * other chunks in the block don't affect its colour. Chunks outside the array, empty chunks,
     * ids past the palette end and ids whose biome isn't in allBiomes all draw black.
     */
    private void refreshGrid() {
        int scale = getChunksPerPixel();

        for (int r = 0; r < VIEWPORT_ROWS; r++) {
            for (int c = 0; c < VIEWPORT_COLS; c++) {
                // Top-left chunk of this cell's scale × scale block, converted to array
                // coordinates by adding 256.
                int worldChunkX = camX + (c * scale);
                int worldChunkY = camY + (r * scale);

                int arrayX = worldChunkX + CENTER_OFFSET;
                int arrayY = worldChunkY + CENTER_OFFSET;

                int color = 0xFF000000;

                if (arrayX >= 0 && arrayX < WORLD_SIZE_CHUNKS && arrayY >= 0 && arrayY < WORLD_SIZE_CHUNKS) {
                    int paletteIndex = worldData[arrayY][arrayX];
                    if (paletteIndex > 0 && paletteIndex <= biomePalette.size()) {
                        String biomeId = biomePalette.get(paletteIndex - 1);
                        BiomeEntry entry = findBiomeEntry(biomeId);
                        if (entry != null) {
                            color = entry.color;
                        }
                    }
                }
                pixelComponents[r][c].surface(Surface.flat(color));
            }
        }

        if (centerMarker != null) {
            // World origin in cell units relative to the top-left cell: at scale 32 with camX -256
            // this is 8, which puts the marker at 8 × 13 + 2 = 106 pixels.
            double relativeX = (double) (0 - camX) / scale;
            double relativeY = (double) (0 - camY) / scale;

            // A one-cell margin on each side keeps the marker visible while the origin sits just
            // outside the grid.
            boolean visible = relativeX >= -1 && relativeX <= VIEWPORT_COLS &&
                    relativeY >= -1 && relativeY <= VIEWPORT_ROWS;

            if (visible) {
                int pixelX = (int) (relativeX * CELL_SIZE);
                int pixelY = (int) (relativeY * CELL_SIZE);
                int iconOffset = 2;
                centerMarker.positioning(Positioning.absolute(pixelX + iconOffset, pixelY + iconOffset));
                centerMarker.sizing(Sizing.fixed(8), Sizing.fixed(8));
                centerMarker.margins(Insets.none());
            } else {
                centerMarker.positioning(Positioning.absolute(-100, -100));
            }
        }
    }

    /**
     * Linear search by id that returns null when no entry matches; callers then draw black or show
     * the raw id.
     */
    private BiomeEntry findBiomeEntry(String id) {
        for (BiomeEntry b : allBiomes) {
            if (b.id.equals(id)) return b;
        }
        return null;
    }

    /**
     * Returns to the parent screen when there is one, otherwise uses the inherited close; Done
     * also ends here.
     */
    @Override
    public void method_25419() {
        if (parent != null) {
            this.field_22787.method_1507(parent);
        } else {
            super.method_25419();
        }
    }

    @Override
    protected void build(FlowLayout root) {
        // Must run before filterBiomeList below, which builds its rows from allBiomes and marks
        // selectedBiome.
        initBiomeData();
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.verticalAlignment(VerticalAlignment.CENTER);

        FlowLayout mainContainer = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        mainContainer.gap(6).horizontalAlignment(HorizontalAlignment.CENTER).verticalAlignment(VerticalAlignment.TOP);

        // --- LEFT COLUMN: BIOME LIST ---
        FlowLayout leftColumn = Containers.verticalFlow(Sizing.fixed(160), Sizing.content());
        leftColumn.gap(5).padding(Insets.top(3));

        leftColumn.child(Components.label(class_2561.method_43470("Biomes")).shadow(true).margins(Insets.bottom(2)));

        // SEARCH BOX
        FlowLayout searchBoxContainer = Containers.horizontalFlow(Sizing.fill(100), Sizing.fixed(20));
        searchBoxContainer.surface(DARK_PANEL);
        searchBoxContainer.verticalAlignment(VerticalAlignment.CENTER);

        TextBoxComponent searchInput = Components.textBox(Sizing.fill(91));
        // Caps the query at 30 characters.
        searchInput.method_1880(30);
        searchInput.method_1858(false);
        searchInput.margins(Insets.left(4));

        // The placeholder is real text drawn in grey; the focus handlers swap it for empty text on
        // focus and put it back when the box is left empty.
        searchInput.text("Search...");
        searchInput.method_1868(TEXT_COLOR_PLACEHOLDER);

        searchInput.focusGained().subscribe(source -> {
            if (searchInput.method_1882().equals("Search...")) {
                searchInput.text("");
                searchInput.method_1868(TEXT_COLOR_ACTIVE);
            }
        });
        searchInput.focusLost().subscribe(() -> {
            if (searchInput.method_1882().isEmpty()) {
                searchInput.text("Search...");
                searchInput.method_1868(TEXT_COLOR_PLACEHOLDER);
            }
        });

        // Every change rebuilds the list, with the box's current text as the query.
        searchInput.onChanged().subscribe(this::filterBiomeList);

        class_2960 searchIconLoc = new class_2960("renronex", "textures/gui/custom_world/lupe.png");
        // If this fails, verify assets/renronex/textures/gui/custom_world/lupe.png
        TextureComponent searchIcon = Components.texture(
                searchIconLoc,
                0, 0, 16, 16, 16, 16
        );
        searchIcon.sizing(Sizing.fixed(12), Sizing.fixed(12));
        searchIcon.margins(Insets.right(4)).zIndex(10);

        searchBoxContainer.child(searchInput);
        searchBoxContainer.child(searchIcon);
        leftColumn.child(searchBoxContainer);

        // LIST AREA
        FlowLayout listAndScrollRow = Containers.horizontalFlow(Sizing.fill(100), Sizing.fixed(158));
        // The fixed 158-pixel row bounds both the scroll area and the custom track, which fill it.
        listAndScrollRow.gap(2);

        FlowLayout biomeListFrame = Containers.verticalFlow(Sizing.fill(92), Sizing.fill(100));
        biomeListFrame.surface(DARK_PANEL);
        biomeListFrame.padding(Insets.of(1));

        biomeListContent = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        biomeListContent.gap(2);

        // The custom scrollbar both reads this container's position every frame and sets it while
        // dragged.
        biomeScrollContainer = Containers.verticalScroll(Sizing.fill(100), Sizing.fill(100), biomeListContent);
        biomeScrollContainer.margins(Insets.of(1));
        biomeListFrame.child(biomeScrollContainer);

        // Must follow the creation of biomeScrollContainer, which the scrollbar's handlers capture
        // for scrollTo.
        FlowLayout customScrollbar = createVerticalScrollbar(biomeScrollContainer);

        listAndScrollRow.child(biomeListFrame);
        listAndScrollRow.child(customScrollbar);
        leftColumn.child(listAndScrollRow);

        // Fills the list once with no filter; needs biomeListContent and allBiomes to be ready.
        filterBiomeList("");


        FlowLayout biomeInfoBox = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        biomeInfoBox.surface(Surface.TOOLTIP);
        biomeInfoBox.padding(Insets.of(6, 6, 4, 6));

        hoveredBiomeLabel = Components.label(class_2561.method_43470("Biome: -"));
        hoveredBiomeLabel.shadow(true);

        biomeInfoBox.child(hoveredBiomeLabel);
        leftColumn.child(biomeInfoBox);

        FlowLayout centerColumn = Containers.verticalFlow(Sizing.content(), Sizing.content());

        FlowLayout gridFrame = Containers.verticalFlow(Sizing.content(), Sizing.content());
        gridFrame.surface(DARK_PANEL);
        gridFrame.padding(Insets.of(1));

        gridStackLayer = Containers.stack(Sizing.content(), Sizing.content());
        pixelGridContainer = Containers.verticalFlow(Sizing.content(), Sizing.content());
        pixelGridContainer.surface(Surface.flat(0xFF222222));
        // Gaps of GAP_SIZE between rows and between cells give the 13-pixel stride that every
        // mouse-to-cell conversion assumes.
        pixelGridContainer.gap(GAP_SIZE);

        for (int r = 0; r < VIEWPORT_ROWS; r++) {
            FlowLayout row = Containers.horizontalFlow(Sizing.content(), Sizing.content());
            row.gap(GAP_SIZE);
            for (int c = 0; c < VIEWPORT_COLS; c++) {
                FlowLayout pixel = Containers.verticalFlow(Sizing.fixed(PIXEL_SIZE), Sizing.fixed(PIXEL_SIZE));
                pixel.surface(Surface.flat(0xFF000000));
                // Kept so refreshGrid can recolour cells without rebuilding them.
                pixelComponents[r][c] = pixel;
                row.child(pixel);
            }
            pixelGridContainer.child(row);
        }

        // Stays parked off the grid until the first refreshGrid places it.
        centerMarker = Components.texture(MARKER_TEXTURE, 0, 0, 7, 8, 7, 8);
        centerMarker.zIndex(100);
        centerMarker.sizing(Sizing.fixed(7), Sizing.fixed(8));
        centerMarker.positioning(Positioning.absolute(-100, -100));
        centerMarker.tooltip(class_2561.method_43470("Center (0,0)"));

        gridStackLayer.child(pixelGridContainer);
        // Added after the grid so the stack draws it on top.
        gridStackLayer.child(centerMarker);
        gridFrame.child(gridStackLayer);

        FlowLayout bottomButtons = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        bottomButtons.gap(5).margins(Insets.top(5));
        ButtonComponent doneBtn = Components.button(class_2561.method_43470("Done"), btn -> {
            // Passes the painted array, the palette and the biome registry to BiomeMapHolder, then
            // closes back to the parent.
            class_2378<class_1959> biomeRegistry = registryAccess.method_30530(class_7924.field_41236);
            BiomeMapHolder.setMapData(worldData, biomePalette, biomeRegistry);
            method_25419();
        });

        // Opens the parent directly without handing over the map.
        ButtonComponent cancelBtn = Components.button(class_2561.method_43470("Cancel"), b -> class_310.method_1551().method_1507(parent));
        cancelBtn.sizing(Sizing.fixed(60), Sizing.fixed(20));
        bottomButtons.child(doneBtn);
        bottomButtons.child(cancelBtn);

        FlowLayout titleGrid = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        titleGrid.gap(3).margins(Insets.bottom(5)).verticalAlignment(VerticalAlignment.CENTER);

        ButtonComponent plusZoom = Components.button(class_2561.method_43470("+"), b -> adjustZoom(1));
        plusZoom.sizing(Sizing.fixed(14), Sizing.fixed(14));
        ButtonComponent minusZoom = Components.button(class_2561.method_43470("-"), b -> adjustZoom(-1));
        minusZoom.sizing(Sizing.fixed(14), Sizing.fixed(14));

        titleGrid.child(Components.label(class_2561.method_43470("Zoom:")).shadow(true));
        titleGrid.child(plusZoom);
        titleGrid.child(minusZoom);

        FlowLayout layoutCoordinates = Containers.horizontalFlow(Sizing.fixed(146), Sizing.content());
        layoutCoordinates.horizontalAlignment(HorizontalAlignment.RIGHT);
        coordinates = Components.label(class_2561.method_43470("X: - Z: -"));
        coordinates.shadow(true);
        coordinates.horizontalTextAlignment(HorizontalAlignment.RIGHT);
        layoutCoordinates.child(coordinates);
        titleGrid.child(layoutCoordinates);

        // 16 × 12 + 15 × 1 + 2 = 209: the cell widths, the gaps between them and the frame's
        // 1-pixel padding on each side.
        int gridTotalWidth = (VIEWPORT_COLS * PIXEL_SIZE) + ((VIEWPORT_COLS - 1) * GAP_SIZE) + 2;

        FlowLayout noteGrid = Containers.horizontalFlow(Sizing.fixed(gridTotalWidth), Sizing.content());
        noteGrid.margins(Insets.top(5));
        ScalableLabelComponent zoomLabel = new ScalableLabelComponent(class_2561.method_43470("Zoom: CTRL +/-"));
        zoomLabel.scale(0.5F).sizing(Sizing.content(), Sizing.content());

        FlowLayout gridSizeNote = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        gridSizeNote.horizontalAlignment(HorizontalAlignment.RIGHT).margins(Insets.right(38));

        // Replaces the field's first label; adjustZoom writes its text into this instance.
        scaleLabel = new ScalableLabelComponent(class_2561.method_43470("1 Grid = " + getChunksPerPixel() + " Chunks"));
        scaleLabel.scale(0.5F);
        gridSizeNote.child(scaleLabel.shadow(true));
        noteGrid.child(zoomLabel.shadow(true));
        noteGrid.child(gridSizeNote);

        centerColumn.child(titleGrid);
        centerColumn.child(gridFrame);
        centerColumn.child(noteGrid);
        centerColumn.child(bottomButtons);

        FlowLayout rightColumn = Containers.verticalFlow(Sizing.content(), Sizing.content());
        rightColumn.gap(7).padding(Insets.top(3));

        FlowLayout toolsPanel = Containers.verticalFlow(Sizing.content(), Sizing.content());
        toolsPanel.gap(4);
        // createToolRow also records each button in toolButtons, which updateButtonVisuals needs
        // next to highlight the pencil.
        for (Tool tool : Tool.values()) {
            toolsPanel.child(createToolRow(tool));
        }
        updateButtonVisuals();

        FlowLayout transitionsPanel = Containers.verticalFlow(Sizing.content(), Sizing.content());
        transitionsPanel.gap(3);
        LabelComponent transitionLabel = Components.label(class_2561.method_43470("Biomes transitions")).shadow(true);
        transitionLabel.margins(Insets.bottom(2));
        ButtonComponent vanillaBtn = Components.button(class_2561.method_43470("Vanilla"), b -> {
        });
        vanillaBtn.sizing(Sizing.fixed(120), Sizing.fixed(20));
        ButtonComponent riverBtn = Components.button(class_2561.method_43470("River on borders"), b -> {
        });
        riverBtn.sizing(Sizing.fixed(120), Sizing.fixed(20));


        transitionsPanel.child(transitionLabel);
        transitionsPanel.child(vanillaBtn);
        transitionsPanel.child(riverBtn);

        FlowLayout zonePanel = Containers.verticalFlow(Sizing.content(), Sizing.content());
        zonePanel.gap(3);
        LabelComponent zoneLabel = Components.label(class_2561.method_43470("Zone Generation")).shadow(true);
        zoneLabel.margins(Insets.bottom(2));
        ButtonComponent vanillaGenBtn = Components.button(class_2561.method_43470("Vanilla Generation"), b -> {
        });
        vanillaGenBtn.sizing(Sizing.fixed(120), Sizing.fixed(20));
        ButtonComponent oceanGenBtn = Components.button(class_2561.method_43470("Ocean"), b -> {
        });
        oceanGenBtn.sizing(Sizing.fixed(120), Sizing.fixed(20));
        zonePanel.child(zoneLabel);
        zonePanel.child(vanillaGenBtn);
        zonePanel.child(oceanGenBtn);


        rightColumn.child(Components.label(class_2561.method_43470("Tools")).shadow(true));
        rightColumn.child(toolsPanel);
        rightColumn.child(transitionsPanel);
        rightColumn.child(zonePanel);

        mainContainer.child(leftColumn);
        mainContainer.child(centerColumn);
        mainContainer.child(rightColumn);

        // Same Ctrl zoom keys for key events that arrive through the owo component tree.
        root.keyPress().subscribe((keyCode, scanCode, modifiers) -> {
            boolean ctrl = (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
            if (ctrl) {
                if (keyCode == GLFW.GLFW_KEY_EQUAL || keyCode == GLFW.GLFW_KEY_KP_ADD) {
                    adjustZoom(1);
                    return true;
                }
                if (keyCode == GLFW.GLFW_KEY_MINUS || keyCode == GLFW.GLFW_KEY_KP_SUBTRACT) {
                    adjustZoom(-1);
                    return true;
                }
            }
            return false;
        });
        root.child(mainContainer);
    }

    /**
     * Builds a 16-pixel-wide column with a 4-pixel track and a 16×16 thumb stacked over it, and
     * wires mouse down and drag on the stack to scroll targetContainer. The thumb's top margin is
     * its position; updateScrollbarVisuals sets it from the container whenever no drag is active.
     */
    private FlowLayout createVerticalScrollbar(ScrollContainer<FlowLayout> targetContainer) {

        FlowLayout container = Containers.verticalFlow(Sizing.fixed(16), Sizing.fill(100));
        container.horizontalAlignment(HorizontalAlignment.CENTER);

        final int thumbWidth = 16;
        final int thumbHeight = 16;
        final int trackWidth = 4;

        verticalScrollStack = Containers.stack(Sizing.fixed(thumbWidth), Sizing.fill(100));
        verticalScrollStack.horizontalAlignment(HorizontalAlignment.CENTER);
        verticalScrollStack.verticalAlignment(VerticalAlignment.TOP);

        FlowLayout track = Containers.verticalFlow(Sizing.fixed(trackWidth), Sizing.fill(100));
        track.surface(DARK_PANEL);


        class_2960 scrollIconLoc = new class_2960("renronex", "textures/gui/custom_world/scroll.png");

        // Draws the thumb rotated 90 degrees about its own centre: push, translate to the centre,
        // rotate, translate back, draw, then pop so the transform does not reach later draws.
        verticalScrollThumb = new TextureComponent(scrollIconLoc, 0, 0, 16, 16, 16, 16) {
            @Override
            public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
                context.method_51448().method_22903();

                float centerX = x + width / 2f;
                float centerY = y + height / 2f;

                context.method_51448().method_46416(centerX, centerY, 0);
                context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(90));
                context.method_51448().method_46416(-centerX, -centerY, 0);

                super.draw(context, mouseX, mouseY, partialTicks, delta);

                context.method_51448().method_22909();
            }
        };

        verticalScrollThumb.sizing(Sizing.fixed(thumbWidth), Sizing.fixed(thumbHeight));
        verticalScrollThumb.margins(Insets.top(0));

        verticalScrollStack.child(track);
        verticalScrollStack.child(verticalScrollThumb);

        // Puts the thumb at the cursor's offset into the stack and scrolls by the same fraction.
        // On a 158-pixel stack, a cursor 71 pixels down gives margin 71 and scrollTo(71 / 142 =
        // 0.5). Expects screen-space y.
        Consumer<Double> onScrollMove = (mouseY) -> {
            double relativeY = mouseY - verticalScrollStack.y();
            double trackHeight = verticalScrollStack.height();
            double maxTravel = trackHeight - thumbHeight;
            // A track no taller than the thumb leaves no travel to map, so nothing moves.
            if (maxTravel <= 0) return;
            double validY = class_3532.method_15350(relativeY, 0.0, maxTravel);
            verticalScrollThumb.margins(Insets.top((int) validY));
            double percentage = validY / maxTravel;
            targetContainer.scrollTo(percentage);
        };
        verticalScrollStack.mouseDown().subscribe((mouseX, mouseY, button) -> {
            if (button == 0) {
                draggingSlider = true;
                // Registered so drags that leave the stack still reach the scrollbar through the
                // screen's drag override.
                verticalSliderUpdater = onScrollMove;
                // Adds the stack's top because onScrollMove subtracts it again.
                onScrollMove.accept((double) mouseY + verticalScrollStack.y());
                return true;
            }
            return false;
        });
        verticalScrollStack.mouseDrag().subscribe((mouseX, mouseY, deltaX, deltaY, button) -> {
            if (button == 0) {
                draggingSlider = true;
                onScrollMove.accept(mouseY);
                return true;
            }
            return false;
        });
        container.child(verticalScrollStack);

        return container;
    }

    /**
     * Pencil and eraser rows add a size slider bound to their own field through the setter and
     * getter lambdas; the bucket row has only its button.
     */
    private FlowLayout createToolRow(Tool tool) {
        FlowLayout row = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        row.gap(5);
        row.verticalAlignment(VerticalAlignment.CENTER);
        FlowLayout btn = createToolButton(tool);
        toolButtons.put(tool, btn);
        row.child(btn);
        if (tool == Tool.PENCIL) {
            row.child(createSliderAndInput(val -> pencilSize = val, () -> pencilSize));
        } else if (tool == Tool.ERASER) {
            row.child(createSliderAndInput(val -> eraserSize = val, () -> eraserSize));
        }
        return row;
    }

    /**
     * Unlike refreshGrid, finds the exact chunk under the cursor inside a cell: at scale 4, a
     * cursor 6 pixels into a cell lands on sub-chunk (int)(6/12 × 4) = 2. Block coordinates are
     * chunk coordinates × 16. Over a gap, or past the last row or column, the labels keep their
     * previous text.
     */
    private void updateHoveredBiomeInfo(double mouseX, double mouseY) {
        if (pixelGridContainer == null || hoveredBiomeLabel == null) return;

        // Leaving the grid resets both labels to placeholders.
        if (!pixelGridContainer.isInBoundingBox(mouseX, mouseY)) {
            hoveredBiomeLabel.text(class_2561.method_43470("Biome: -"));
            coordinates.text(class_2561.method_43470("-"));


            return;
        }

        double relX = mouseX - pixelGridContainer.x();
        double relY = mouseY - pixelGridContainer.y();

        int col = (int) (relX / CELL_SIZE);
        int row = (int) (relY / CELL_SIZE);
        if (col < 0 || col >= VIEWPORT_COLS || row < 0 || row >= VIEWPORT_ROWS) return;

        // Position inside the cell; values above 12 fall in the 1-pixel gap.
        double internalX = relX % CELL_SIZE;
        double internalY = relY % CELL_SIZE;
        if (internalX > PIXEL_SIZE || internalY > PIXEL_SIZE) return; // Over a gap

        int scale = getChunksPerPixel();
        int subChunkX = (int) ((internalX / PIXEL_SIZE) * scale);
        int subChunkY = (int) ((internalY / PIXEL_SIZE) * scale);

        int arrayIndexX = camX + CENTER_OFFSET + (col * scale) + subChunkX;
        int arrayIndexY = camY + CENTER_OFFSET + (row * scale) + subChunkY;
        // Subtracting 256 gives the world chunk, and multiplying by 16 gives block coordinates.
        int realBlockX = (arrayIndexX - CENTER_OFFSET) * 16;
        int realBlockZ = (arrayIndexY - CENTER_OFFSET) * 16;

        if (arrayIndexX >= 0 && arrayIndexX < WORLD_SIZE_CHUNKS && arrayIndexY >= 0 && arrayIndexY < WORLD_SIZE_CHUNKS) {
            int paletteId = worldData[arrayIndexY][arrayIndexX];

            String biomeName = "Empty";

            if (paletteId > 0 && paletteId <= biomePalette.size()) {
                String biomeId = biomePalette.get(paletteId - 1);
                BiomeEntry entry = findBiomeEntry(biomeId);
                // Falls back to the raw id when the palette holds an id that has no entry in
                // allBiomes.
                biomeName = (entry != null) ? entry.name : biomeId;

            }
            hoveredBiomeLabel.text(class_2561.method_43470("Biome: " + biomeName));
            coordinates.text(class_2561.method_43470("x: " + realBlockX + ", z: " + realBlockZ));
        } else {
            hoveredBiomeLabel.text(class_2561.method_43470("Biome: Void"));
            coordinates.text(class_2561.method_43470("Out of Bounds"));


        }
    }

    /**
     * Builds a 70-pixel slider and a 3-character number box that both write values 1..100 through
     * valueSetter and keep each other in step. The thumb's left margin encodes the value over 54
     * pixels of travel: value 1 is margin 0 and value 100 is margin 54.
     */
    private FlowLayout createSliderAndInput(Consumer<Integer> valueSetter, Supplier<Integer> valueGetter) {
        FlowLayout container = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        container.gap(5);
        container.verticalAlignment(VerticalAlignment.CENTER);

        final int sliderWidth = 70;
        final int thumbWidth = 16;
        final int thumbHeight = 16;
        final int trackHeight = 4;
        final int maxVal = 100;
        final int minVal = 1;

        StackLayout sliderStack = Containers.stack(Sizing.fixed(sliderWidth), Sizing.fixed(thumbHeight));
        sliderStack.verticalAlignment(VerticalAlignment.CENTER);
        sliderStack.horizontalAlignment(HorizontalAlignment.LEFT);

        FlowLayout track = Containers.horizontalFlow(Sizing.fixed(sliderWidth), Sizing.fixed(trackHeight));
        track.surface(DARK_PANEL);

        class_2960 scrollIconLoc = new class_2960("renronex", "textures/gui/custom_world/scroll.png");

        TextureComponent thumb = Components.texture(scrollIconLoc, 0, 0, 16, 16, 16, 16);
        thumb.sizing(Sizing.fixed(thumbWidth), Sizing.fixed(thumbHeight));

        // The thumb starts where the current value puts it, so pencilSize 1 starts at the left
        // end.
        double initialPercent = (double) (valueGetter.get() - minVal) / (maxVal - minVal);
        thumb.margins(Insets.left((int)(initialPercent * (sliderWidth - thumbWidth))));

        sliderStack.child(track);
        sliderStack.child(thumb);

        final int inputHeight = 18;
        TextBoxComponent inputBox = Components.textBox(Sizing.fixed(26));
        inputBox.sizing(Sizing.fixed(26), Sizing.fixed(inputHeight));
        inputBox.method_1880(3);
        inputBox.text(String.valueOf(valueGetter.get()));

        // Centres the thumb on the cursor and converts its position to 1..100 with truncation: a
        // cursor 35 pixels into the stack gives margin 27, fraction 0.5 and value 1 + (int)(0.5 ×
        // 99) = 50. The box is rewritten only when its text differs.
        Consumer<Double> onSliderMove = (mouseX) -> {
            double localX = mouseX - sliderStack.x();
            double relativeX = localX - (thumbWidth / 2.0);
            double maxTravel = sliderWidth - thumbWidth;
            double validX = class_3532.method_15350(relativeX, 0.0, maxTravel);

            thumb.margins(Insets.left((int) validX));

            double percentage = validX / maxTravel;
            int finalValue = minVal + (int) (percentage * (maxVal - minVal));

            valueSetter.accept(finalValue);

            if (!inputBox.method_1882().equals(String.valueOf(finalValue))) {
                inputBox.text(String.valueOf(finalValue));
            }
        };
        sliderStack.mouseDrag().subscribe((mouseX, mouseY, deltaX, deltaY, button) -> {
            if (button == GLFW.GLFW_MOUSE_BUTTON_1) {
                draggingSlider = true;
                onSliderMove.accept(mouseX);
                return true;
            }
            return false;
        });

        sliderStack.mouseDown().subscribe((mouseX, mouseY, button) -> {
            if (button == GLFW.GLFW_MOUSE_BUTTON_1) {
                draggingSlider = true;
                // Stored for the screen's drag override, which keeps feeding x while the button is
                // held outside the stack.
                sliderUpdater = onSliderMove;
                // Adds the stack's left edge because onSliderMove subtracts it again.
                onSliderMove.accept(mouseX + sliderStack.x());
                return true;
            }
            return false;
        });

        // Typed text is cut down to its digits and clamped to 1..100: "150" sets 100 and rewrites
        // the box to "100", "0" gives 1, and text with no digits is ignored. The thumb moves to
        // match.
        inputBox.onChanged().subscribe(newValue -> {
            String filtered = newValue.replaceAll("[^0-9]", "");
            if (filtered.isEmpty()) return;
            try {
                long parsed = Long.parseLong(filtered);
                int val = (int) parsed;

                if (val > maxVal) val = maxVal;
                if (val < minVal) val = minVal;

                valueSetter.accept(val);

                double percentage = (double) (val - minVal) / (maxVal - minVal);
                percentage = class_3532.method_15350(percentage, 0.0, 1.0);

                double maxTravel = sliderWidth - thumbWidth;
                int newMargin = (int) (percentage * maxTravel);
                thumb.margins(Insets.left(newMargin));

                String finalString = String.valueOf(val);
                if (!newValue.equals(finalString)) {
                    inputBox.text(finalString);
                }
            } catch (NumberFormatException e) {
                inputBox.text(String.valueOf(maxVal));
            }
        });

        container.child(sliderStack);
        container.child(inputBox);
        return container;
    }

    /**
     * Rebuilds every row from allBiomes on each call and matches the query case-insensitively
     * against the name. The placeholder text counts as an empty query.
     */
    private void filterBiomeList(String query) {
        if (query.equals("Search...")) query = "";
        // Rows are rebuilt rather than hidden, so each call also picks up selection and isUsed
        // changes.
        biomeListContent.clearChildren();
        String lowerQuery = query.toLowerCase().trim();

        for (BiomeEntry biome : allBiomes) {
            String biomeName = biome.name;
            if (!lowerQuery.isEmpty() && !biomeName.toLowerCase().contains(lowerQuery)) continue;

            FlowLayout row = Containers.horizontalFlow(Sizing.fill(100), Sizing.fixed(20));
            row.verticalAlignment(VerticalAlignment.CENTER);
            Surface biomeColor = Surface.flat(biome.color);

            Component biomeColorBox = Containers.horizontalFlow(Sizing.fixed(3), Sizing.fill(100)).surface(biomeColor).margins(Insets.of(1));
            ItemComponent biomeIcon = Components.item(biome.icon);
            biomeIcon.sizing(Sizing.fixed(16), Sizing.fixed(16));
            biomeIcon.margins(Insets.right(3));

            FlowLayout labelContainer = Containers.verticalFlow(Sizing.content(), Sizing.fill(100));
            labelContainer.verticalAlignment(VerticalAlignment.CENTER);

            String displayText = biomeName;
            // Names longer than 19 characters are cut to 19 plus "..." to fit the fixed-width
            // column.
            if(biomeName.length() > 19){
                displayText = biomeName.substring(0,19) + "...";
            }

            LabelComponent biomeNameLabel = Components.label(class_2561.method_43470(displayText));
            String descriptionBiome = "Not used";

            // isUsed becomes true when the biome first enters the palette.
            if(biome.isUsed) descriptionBiome = "Already used";

            ScalableLabelComponent descriptionBiomeLabel = new ScalableLabelComponent(class_2561.method_43470(descriptionBiome));
            descriptionBiomeLabel.scale(0.66f).color(Color.ofArgb(0xFF1F2133));

            labelContainer.child(biomeNameLabel);
            labelContainer.child(descriptionBiomeLabel);

            row.child(biomeColorBox);
            row.child(biomeIcon);
            row.child(labelContainer);

            // The selected row gets an outline and a checkmark at its right edge; other rows
            // highlight on hover, and their handlers compare with selectedBiome when the event
            // fires.
            if (selectedBiome == biome) {
                row.surface(Surface.outline(0xFFFFFFFF));
                TextureComponent checkmark = Components.texture(CHECKMARK_TEXTURE, 0, 0, 16, 16, 16, 16);
                checkmark.sizing(Sizing.fixed(10), Sizing.fixed(10));
                checkmark.zIndex(100);
                checkmark.positioning(Positioning.relative(100, 50));
                checkmark.margins(Insets.right(4));
                row.child(checkmark);
            } else {
                row.surface(Surface.BLANK);
                row.mouseEnter().subscribe(() -> {
                    if (selectedBiome != biome) row.surface(Surface.flat(0xFF444444));
                });
                row.mouseLeave().subscribe(() -> {
                    if (selectedBiome != biome) row.surface(Surface.BLANK);
                });
            }
            // The query is captured so a click can rebuild the list with the same filter, which
            // moves the checkmark to the new selection.
            final String currentQuery = query;
            row.mouseDown().subscribe((mouseX, mouseY, button) -> {
                if (button == GLFW.GLFW_MOUSE_BUTTON_1) {
                    selectedBiome = biome;
                    // Plays a sound to confirm the selection.
                    class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                    filterBiomeList(currentQuery);
                    return true;
                }
                return false;
            });

            biomeListContent.child(row);
        }
    }

    private void sendGridToServer() {
        int[] flattened = new int[WORLD_SIZE_CHUNKS * WORLD_SIZE_CHUNKS];
    }

    // --- MOUSE AND INTERACTION LOGIC ---

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Off the grid the owo UI gets the click first, and a consumed click ends any painting or
        // panning. On the grid, focus is cleared so keystrokes do not land in a text box. Right or
        // middle starts a pan from any click the UI did not consume; left paints only on the grid.
        // Bucket clicks use the floor-based cell lookup without stroke tracking, and other tools
        // go through applyToolFromScreen.
        boolean overGrid = isMouseOverGrid(mouseX, mouseY);

        // 1. LOGIC FOCUS OWO (MUST BE ABOVE INTERCEPTION)
        if (!overGrid) {
            // If we clicked on the UI (Tools, Sliders, Buttons, Search Box)
            if (super.method_25402(mouseX, mouseY, button)) {
                uiFocused = true;
                painting = false;
                panning = false;
                return true;
            }
        } else {
            // If we clicked on the grid, we remove Owo focus (so you don't type by accident)
            this.method_25395(null);
            if (this.uiAdapter != null) {
                this.uiAdapter.rootComponent.focusHandler().focus(null, Component.FocusSource.MOUSE_CLICK);
            }
            uiFocused = false;
        }

        // 2. GRID INTERACTION (PAINTING AND PAN)
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT || button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE) {
            panning = true;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            return true;
        }

        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && overGrid) {
            // painting is set for the bucket too, but the drag override does not paint while the
            // bucket is chosen.
            painting = true;
            if (currentTool != Tool.BUCKET) {
                applyToolFromScreen(mouseX, mouseY);
            } else {
                handlePixelAtMouse(mouseX, mouseY);
            }
            return true;
        }

        return false;
    }

    /**
     * Math.floor keeps positions just left of or above the grid at -1, so they fail the bounds
     * check.
     */
    private void handlePixelAtMouse(double mouseX, double mouseY) {
        double relX = mouseX - pixelGridContainer.x();
        double relY = mouseY - pixelGridContainer.y();

        int c = (int) Math.floor(relX / CELL_SIZE);
        int r = (int) Math.floor(relY / CELL_SIZE);

        if (c >= 0 && c < VIEWPORT_COLS && r >= 0 && r < VIEWPORT_ROWS) {
            handlePixel(r, c);
        }
    }

    /**
     * Sliders take precedence, then left-button strokes, then right or middle panning; other drags
     * go to the inherited handling.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) {
        // Sliders keep following the mouse even outside their bounds
        if (draggingSlider) {
            if (sliderUpdater != null) {
                sliderUpdater.accept(mouseX);
                return true;
            } else if (verticalSliderUpdater != null) {
                verticalSliderUpdater.accept(mouseY);
                return true;
            }
        }

        if (painting && button == GLFW.GLFW_MOUSE_BUTTON_LEFT && currentTool != Tool.BUCKET) {
            applyToolFromScreen(mouseX, mouseY);
            return true;
        }

        if (panning && (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT || button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE)) {
            double deltaX = lastMouseX - mouseX;
            double deltaY = lastMouseY - mouseY;

            // Panning moves in whole cells once the cursor is more than one cell from the anchor:
            // dragging 30 pixels left gives (int)(30 / 13) = 2 cells, which is 16 chunks at scale
            // 8. Dragging right makes the delta negative, so the content follows the cursor. The
            // anchor then resets to the current point and the leftover pixels are dropped.
            if (Math.abs(deltaX) > CELL_SIZE || Math.abs(deltaY) > CELL_SIZE) {
                int moveChunksX = (int) (deltaX / CELL_SIZE) * getChunksPerPixel();
                int moveChunksY = (int) (deltaY / CELL_SIZE) * getChunksPerPixel();

                if (moveChunksX != 0 || moveChunksY != 0) {
                    camX += moveChunksX;
                    camY += moveChunksY;

                    lastMouseX = mouseX;
                    lastMouseY = mouseY;

                    clampCamera();
                    refreshGrid();
                }
            }
            return true;
        }

        return super.method_25403(mouseX, mouseY, button, dx, dy);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any button ends strokes and pans and resets lastRow/lastCol so the next stroke paints
        // its first cell; slider state is cleared only on left release.
        painting = false;
        panning = false;
        lastRow = -1;
        lastCol = -1;

        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            draggingSlider = false;
            sliderUpdater = null;
            verticalSliderUpdater = null;
        }

        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Turns the cursor into a cell with int truncation and skips the call when that cell was the
     * last one painted in this stroke, so holding still or dragging inside a cell writes once.
     * Cells outside the grid still reach handlePixel, whose per-cell bounds check lets a large
     * brush centred just outside paint the cells it overlaps.
     */
    private void applyToolFromScreen(double mouseX, double mouseY) {
        int localX = (int) (mouseX - pixelGridContainer.x());
        int localY = (int) (mouseY - pixelGridContainer.y());

        int c = localX / CELL_SIZE;
        int r = localY / CELL_SIZE;

        if (r == lastRow && c == lastCol) return;
        lastRow = r;
        lastCol = c;

        handlePixel(r, c);
    }

    /**
     * Half-open bounding box of the grid container, gaps between cells included.
     */
    private boolean isMouseOverGrid(double mouseX, double mouseY) {
        return mouseX >= pixelGridContainer.x() &&
                mouseY >= pixelGridContainer.y() &&
                mouseX < pixelGridContainer.x() + pixelGridContainer.width() &&
                mouseY < pixelGridContainer.y() + pixelGridContainer.height();
    }

    /**
     * The pencil writes the selected biome's palette id, the eraser writes 0 and the bucket
     * floods. Brush size becomes a radius of size / 10 cells, so size 25 paints a 5 × 5 block of
     * cells. Each cell overwrites its whole scale × scale block, so at scale 8 that is 40 × 40 =
     * 1600 chunks.
     */
    private void handlePixel(int visualRow, int visualCol) {
        // The eraser works without a selection; the other tools need one.
        if (selectedBiome == null && currentTool != Tool.ERASER) return;

        // May append the biome to biomePalette the first time it is painted.
        int paletteId = (currentTool == Tool.ERASER) ? 0 : getPaletteIndexFor(selectedBiome.id);
        int scale = getChunksPerPixel();
        int brushSize = (currentTool == Tool.PENCIL) ? pencilSize : eraserSize;

        if (currentTool == Tool.BUCKET) {
            // The bucket compares the top-left chunk of the clicked cell; -1 means that chunk lies
            // outside the world, and the click does nothing.
            int currentId = safeGet(visualRow, visualCol);
            if (currentId != -1 && currentId != paletteId) {
                performFloodFill(visualRow, visualCol, currentId, paletteId);
            }
            return;
        }

        // Sizes 1..9 give radius 0 (one cell), 10..19 give 1 (3 × 3 cells), and 100 gives 10, a 21
        // × 21 block wider than the grid.
        int radius = (brushSize <= 1) ? 0 : (brushSize / 10);

        for (int vr = visualRow - radius; vr <= visualRow + radius; vr++) {
            for (int vc = visualCol - radius; vc <= visualCol + radius; vc++) {
                if (vr >= 0 && vr < VIEWPORT_ROWS && vc >= 0 && vc < VIEWPORT_COLS) {
                    int startChunkX = camX + (vc * scale) + CENTER_OFFSET;
                    int startChunkY = camY + (vr * scale) + CENTER_OFFSET;

                    // Writes every chunk in the cell's scale × scale block from its top-left
                    // chunk, skipping any that fall outside the array.
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            int wx = startChunkX + dx;
                            int wy = startChunkY + dy;
                            if (wx >= 0 && wx < WORLD_SIZE_CHUNKS && wy >= 0 && wy < WORLD_SIZE_CHUNKS) {
                                worldData[wy][wx] = paletteId;
                            }
                        }
                    }
                }
            }
        }
        refreshGrid();
    }

    /**
     * Returns -1 for a cell outside the viewport or whose top-left chunk lies outside worldData,
     * otherwise the stored id.
     */
    private int safeGet(int visualRow, int visualCol) {
        if (visualRow < 0 || visualRow >= VIEWPORT_ROWS || visualCol < 0 || visualCol >= VIEWPORT_COLS) return -1;
        int scale = getChunksPerPixel();
        int arrayX = camX + (visualCol * scale) + CENTER_OFFSET;
        int arrayY = camY + (visualRow * scale) + CENTER_OFFSET;
        if (arrayX < 0 || arrayX >= WORLD_SIZE_CHUNKS || arrayY < 0 || arrayY >= WORLD_SIZE_CHUNKS) return -1;
        return worldData[arrayY][arrayX];
    }

    /**
     * Starts the fill at the clicked cell's top-left chunk and runs it at chunk resolution over
     * the whole array, not just the visible part, then redraws.
     */
    private void performFloodFill(int visualRow, int visualCol, int targetId, int replacementId) {
        if (targetId == replacementId) return;
        int scale = getChunksPerPixel();
        int startX = camX + (visualCol * scale) + CENTER_OFFSET;
        int startY = camY + (visualRow * scale) + CENTER_OFFSET;
        floodFill(startY, startX, targetId, replacementId);
        refreshGrid();
    }

    /**
     * Iterative 4-way fill with an explicit stack, so a region as large as the 512 × 512 array
     * does not depend on call depth. Each popped point is checked for bounds and for targetId
     * before it changes, and replaced cells no longer match, so they are never revisited. With
     * equal ids they would keep matching and the loop would never end, hence the early return.
     */
    private void floodFill(int startY, int startX, int targetId, int replacementId) {
        if (targetId == replacementId) return;
        Stack<int[]> stack = new Stack<>();
        stack.push(new int[]{startX, startY});
        while (!stack.isEmpty()) {
            int[] pos = stack.pop();
            int x = pos[0];
            int y = pos[1];
            if (x < 0 || x >= WORLD_SIZE_CHUNKS || y < 0 || y >= WORLD_SIZE_CHUNKS) continue;
            if (worldData[y][x] != targetId) continue;
            worldData[y][x] = replacementId;
            stack.push(new int[]{x + 1, y});
            stack.push(new int[]{x - 1, y});
            stack.push(new int[]{x, y + 1});
            stack.push(new int[]{x, y - 1});
        }
    }

    /**
     * A 20 × 20 button with the tool's icon and tooltip; a press with any mouse button selects the
     * tool, restyles all buttons and plays a sound.
     */
    private FlowLayout createToolButton(Tool tool) {
        class_2960 texture = new class_2960("renronex", "textures/gui/custom_world/" + tool.iconName + ".png");
        Component icon = Components.texture(texture, 0, 0, 16, 16, 16, 16).sizing(Sizing.fixed(16), Sizing.fixed(16));
        FlowLayout buttonContainer = Containers.verticalFlow(Sizing.fixed(20), Sizing.fixed(20));
        buttonContainer.horizontalAlignment(HorizontalAlignment.CENTER);
        buttonContainer.verticalAlignment(VerticalAlignment.CENTER);
        buttonContainer.surface(VANILLA_BUTTON);
        buttonContainer.child(icon);
        buttonContainer.tooltip(class_2561.method_43470(tool.label));

        buttonContainer.mouseDown().subscribe((mouseX, mouseY, button) -> {
            currentTool = tool;
            updateButtonVisuals();
            class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        });
        return buttonContainer;
    }

    /**
     * Gives the current tool's button the highlighted look and every other button the plain one.
     */
    private void updateButtonVisuals() {
        toolButtons.forEach((tool, buttonLayout) -> {
            if (tool == currentTool) {
                buttonLayout.surface(VANILLA_BUTTON_HIGHLIGHTED.and(Surface.outline(0x00FFFFFF)));
            } else {
                buttonLayout.surface(VANILLA_BUTTON);
            }
        });
    }

    /**
     * Display data for one biome: name for the list and hover label, id matched against
     * biomePalette, ARGB color for cells and list swatches, an icon item, and isUsed, which stays
     * false until getPaletteIndexFor adds the id to the palette.
     */
    @Environment(EnvType.CLIENT)
    public static class BiomeEntry {
        public String name;
        public int color;
        public class_1799 icon;
        public boolean isUsed;
        public String id;

        public BiomeEntry(String name, String id, int color, class_1799 icon) {
            this.name = name;
            this.id = id;
            this.color = color;
            this.icon = icon;
            this.isUsed = false;
        }
    }

    /**
     * allBiomes is never left empty, because a fallback plains entry is added when the allowed
     * list is empty. So selectedBiome always ends up non-null: plains if present, otherwise the
     * first entry.
     */
    private void initBiomeData() {
        // Clears first so a repeated call does not duplicate entries.
        allBiomes.clear();
        allBiomes.addAll(BiomesList.getAllAllowedBiomes(registryAccess));
        if (allBiomes.isEmpty()) {
            allBiomes.add(new BiomeEntry("Plains (Fallback)", "minecraft:plains", 0xFF8DB360, new class_1799(class_2246.field_10219)));
        }
        for (BiomeEntry b : allBiomes) {
            if (b.id.equals("minecraft:plains")) {
                selectedBiome = b;
                break;
            }
        }
        if (selectedBiome == null) selectedBiome = allBiomes.get(0);
    }

    /**
     * Returns the 1-based palette id for a biome and appends the biome on first use: with an empty
     * palette the first biome gets 1, and later lookups give indexOf 0 + 1 = 1. A null id maps to
     * 0, the empty value.
     */
    private int getPaletteIndexFor(String biomeId) {

        if (biomeId == null) return 0;
        int index = biomePalette.indexOf(biomeId);

        if (index == -1) {
            biomePalette.add(biomeId);
            BiomeEntry entry = findBiomeEntry(biomeId);
            if (entry != null) entry.isUsed = true;

            return biomePalette.size();
        }
        return index + 1;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int currentScale = getChunksPerPixel();
        int viewWidthChunks = VIEWPORT_COLS * currentScale;
        int viewHeightChunks = VIEWPORT_ROWS * currentScale;
        // Centres the view on the world: at zoom 0 the view spans 512 chunks, so both values are
        // -256, which puts the world's corner at the grid's top-left.
        camX = (WORLD_SIZE_CHUNKS - viewWidthChunks) / 2 - CENTER_OFFSET;
        camY = (WORLD_SIZE_CHUNKS - viewHeightChunks) / 2 - CENTER_OFFSET;
        // clampCamera and refreshGrid then bring the cells and the origin marker in line with the
        // new camera.
        clampCamera();
        refreshGrid();
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        // Hover info follows every cursor move and is updated before the owo UI handles the move.
        updateHoveredBiomeInfo(mouseX, mouseY);
        super.method_16014(mouseX, mouseY);
    }
}
