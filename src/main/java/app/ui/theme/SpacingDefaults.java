/*
 * Holds one shared SpacingValues, created once at class load from the dimensions 4, 4 and 0.
 */
package app.ui.theme;

import layout.SpacingValues;

import org.jetbrains.annotations.NotNull;

import unit.Dimension;

public final class SpacingDefaults {
    @NotNull
    public static final SpacingValues padding;

    static {
        padding = new SpacingValues(Dimension.of(4), Dimension.of(4), Dimension.of(0));
    }
}
