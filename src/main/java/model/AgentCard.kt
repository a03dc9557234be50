package model

import androidx.compose.ui.graphics.Color

/**
 * One research agent: its icon and colour, title and description, the system prompt the chat starts
 * with, example questions, and whether it needs the Pro version.
 */
data class AgentCard(
    val drawable: Int,
    val color: Color,
    val title: String,
    val description: String,
    val prompt: String,
    val prompts: List<String>,
    val isPro: Boolean = false
)
