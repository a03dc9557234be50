/*
 * Tests whether a size equals the undefined-by-undefined ORIGINAL constant.
 */
package ui.size

fun Size2.isOriginal(): Boolean = this == Size2.ORIGINAL
