package app.navigation

import b5.g_2
import m0.q_2
import n0.l_2

internal object LanguagesComposableEnter : Function1<q_2, Any?> {
    /**
     * Reads a() rather than c(); null for every route except languages_screen.
     */
    override fun invoke(scope: q_2): Any? =
        if ((scope.a() as g_2).b.u == "languages_screen") m0.h0_2.j(
            l_2.d(400, 0),
            NegateIntLambda
        ) else null
}
