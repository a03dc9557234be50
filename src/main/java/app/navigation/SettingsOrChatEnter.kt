package app.navigation

import b5.g_2
import m0.q_2
import n0.l_2

internal object SettingsOrChatEnter : Function1<q_2, Any?> {
    override fun invoke(scope: q_2): Any? {
        // Uses k() rather than j(); settings, start chat and the chat pattern share l_2.d(400, 0),
        // and anything else yields null.
        return when ((scope.a() as g_2).b.u) {
            "settings_screen" -> m0.h0_2.k(
                l_2.d(400, 0),
                SettingsArgIntProvider
            )

            "start_chat_screen" -> m0.h0_2.k(
                l_2.d(400, 0),
                StartChatArgIntProvider
            )

            "chat_screen?name={name}&role={role}&examples={examples}&id={id}" -> m0.h0_2.k(
                l_2.d(400, 0),
                ChatArgIntProvider
            )

            else -> null
        }
    }
}
