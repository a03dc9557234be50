package model

/**
 * A titled group of research agents on the Professional AI screen.
 */
data class AgentGroup(
    val title: String,
    val cards: List<AgentCard>
)
