package app.navigation

import b5.g_2
import m0.q_2
import n0.l_2

internal object ChatComposableEnter : Function1<q_2, Any?> {
    /**
     * Exact string match, placeholders included; any change to this pattern here makes it yield
     * null.
     */
    override fun invoke(scope: q_2): Any? =
        if ((scope.a() as g_2).b.u == "chat_screen?name={name}&role={role}&examples={examples}&id={id}") m0.h0_2.j(
            l_2.d(400, 0),
            ChatRouteArgIntProvider
        ) else null
}
