/*
 * Builds one swipeable history row for a lazy list item at a given index. The row can be swiped
 * only from end to start, and every state change is accepted; once the state settles on
 * DismissedToStart, a LaunchedEffect asks the view model to delete that conversation. The
 * background is DismissBackground and the foreground is HistoryItemContent, both given the same
 * conversationState so they show the same conversation.
 */
package app.history.ui

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zentaro.conversai.ui.history.HistoryViewModel
import model.Conversation

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
class HistoryItemSwipeContent(private val conversations: List<Conversation>, private val viewModel: HistoryViewModel, private val onOpenConversation: (String, String, List<String>?, String?) -> Unit) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie inside conversations, or the lookup throws.
        val conversation = conversations[index]
        // rememberUpdatedState keeps one State object across compositions and refreshes its value,
        // so actions remembered against it read the latest conversation.
        val conversationState = rememberUpdatedState(conversation)
        val dismissState = rememberDismissState(
            confirmStateChange = {
                true
            }
        )

        // Keyed on the id, the effect starts the deletion once while the row stays dismissed
        // instead of on every recomposition.
        if (dismissState.currentValue == DismissValue.DismissedToStart) {
            // Handle dismissal
            LaunchedEffect(conversation.id) { viewModel.deleteConversation(conversation.id) }
        }

        SwipeToDismiss(
            state = dismissState,
            modifier = Modifier.padding(vertical = 1.dp).animateItemPlacement(spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold)),
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = SwipeDismissThresholds,
            background = {
                DismissBackground(dismissState, onOpenConversation, conversationState).invoke()
            },
            dismissContent = {
                HistoryItemContent(onOpenConversation, conversationState).invoke()
            }
        )
    }
}
