package app.ui.theme;

import layout.SpacingValues;

import org.jetbrains.annotations.NotNull;

import unit.Dimension;

public final class SpacingDefaults {
    @NotNull
    public static final SpacingValues padding;

    static {
        float size;
        // The first two dimensions both use size, 4; the third is 0.
        padding = new SpacingValues(Dimension.of(size = 4), Dimension.of(size), Dimension.of(0));
    }
}
