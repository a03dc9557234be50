package app.navigation

import b5.g_2
import m0.q_2
import n0.l_2

internal object LanguagesScreenExitTransition :
    Function1<q_2, Any?> {
    /**
     * Yields a result only when c()'s route is exactly languages_screen; every other route gives
     * null.
     */
    override fun invoke(scope: q_2): Any? =
        if ((scope.c() as g_2).b.u == "languages_screen") m0.h0_2.m(
            l_2.d(400, 0),
            NegateIntMapper
        ) else null
}
