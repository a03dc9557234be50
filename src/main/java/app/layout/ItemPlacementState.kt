/*
 * Holds one item's index, an animatable offset that starts at the IntOffset packed in rawValue,
 * and a focus flag in snapshot state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntOffset

class ItemPlacementState(index: Int, rawValue: Long) {
    var index: Int = index
    /**
     * Built from the rawValue given at construction. Later writes to rawValue do not change it.
     */
    val animatedOffset: Animatable<IntOffset, AnimationVector2D> = Animatable(IntOffset(rawValue), IntOffset.VectorConverter, null)
    /**
     * A plain var, like index, so writes are not observed and trigger no recomposition.
     */
    var rawValue: Long = rawValue
    val hasFocus: MutableState<Boolean> = mutableStateOf(false)
}
