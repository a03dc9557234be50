/*
 * Maps a swipe direction to its dismiss threshold; as an object it is one shared function that can
 * be passed wherever such a lambda is expected.
 */
package app.history.ui

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

@OptIn(ExperimentalMaterialApi::class)
object SwipeDismissThresholds : (DismissDirection) -> FractionalThreshold {
    override fun invoke(direction: DismissDirection): FractionalThreshold {
        // End-to-start swipes must cross 10% of the distance; all other directions need only 5%.
        return FractionalThreshold(
            if (direction == DismissDirection.EndToStart) 0.1f else 0.05f
        )
    }
}
