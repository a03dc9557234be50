package app.navigation

import b5.g_2
import m0.q_2
import n0.l_2

internal object StartChatOrHistoryEnter : Function1<q_2, Any?> {
    override fun invoke(scope: q_2): Any? {
        // Three routes share j() and l_2.d(400, 0); only the int function differs, and unmatched
        // routes give null.
        return when ((scope.a() as g_2).b.u) {
            "start_chat_screen" -> m0.h0_2.j(
                l_2.d(400, 0),
                IntValueExtractor
            )

            "ai_assistants_screen" -> m0.h0_2.j(
                l_2.d(400, 0),
                AiAssistantsArgIntProvider
            )

            "history_screen" -> m0.h0_2.j(
                l_2.d(400, 0),
                HistoryArgIntProvider
            )

            else -> null
        }
    }
}
