package app.navigation

import b5.g_2
import m0.q_2
import n0.l_2

internal object ChatComposableExit : Function1<q_2, Any?> {
    /**
     * Reads c(), unlike ChatComposableEnter's a(), and pairs m() with negation.
     */
    override fun invoke(scope: q_2): Any? =
        if ((scope.c() as g_2).b.u == "chat_screen?name={name}&role={role}&examples={examples}&id={id}") m0.h0_2.m(
            l_2.d(400, 0),
            NegateIntLambdaChat
        ) else null
}
