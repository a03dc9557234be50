package app.feedback

import android.content.Context
import app.ui.modifier.ClickModifier
import app.ui.theme.ColorPalette
import app.ui.theme.TextColors
import b1.b0_2
import b1.m4_2
import b1.n2_2
import c3.q_2
import f1.r1_2
import f1.s3_2
import i2.z_2
import kotlin.jvm.internal.Lambda
import o0.s_2
import q2.e0_2
import r0.m1_2
import r0.p1_2
import r0.s1_2
import r0.t1_2
import x0.f_2

class RateShareItem(
    val rateVisible: r1_2<Boolean>,
    val context: Context,
) : Lambda<Unit>(3), Function3<s0.g_2, f1.k_2, Int, Unit> {

    /**
     * Called with the scope, the composer and the change flags. Lays out one row with a rate card
     * and a share card; rateVisible feeds the rate card's click handler and context feeds the
     * share card's.
     */
    override fun invoke(scroll: s0.g_2, compose: f1.k_2, appLoader: Int) {
        // Recompose unless the inputs are unchanged and the composer allows skipping.
        val selector = (appLoader and 81) != 16 || !compose.t()

        if (selector) {

            val asLong2 = f1.i0_2.a_5

            // Row holding the rate card and the share card side by side.
            val wrapContentSize3 = androidx.compose.foundation.layout.b_2.f(
                androidx.compose.foundation.layout.c_2.e(q1.f_2.a_2.a, 1.0F),
                16f,
                0.0f,
                2,
            )

            // Each group opened from here is closed by the H() and I() calls at the end. Adding or
            // removing a step between them must keep the opens and closes balanced.
            compose.e(693286680)

            val path2 = m1_2.a(
                r0.d_2.a,
                q1.a_2.a_3.i,
                compose,
            )

            compose.e(-1323940314)

            val server = compose.A()

            val applier = k2.g_2.a_2.b_5

            val view3 = z_2.a(wrapContentSize3)

            // f1.h_2.a() runs whenever compose.v() is not an f1.e_2; the node steps below rely on
            // that type.
            if (compose.v() !is f1.e_2<*>) {
                f1.h_2.a()
            }

            compose.s()

            // Exactly one branch runs per pass: w(applier) when m() is true, C() otherwise.
            if (compose.m()) {
                compose.w(applier)
            } else {
                compose.C()
            }

            val setMeasurePolicy = k2.g_2.a_2.f_4

            s3_2.a(compose, path2, setMeasurePolicy)

            val setCompositionLocalMap = k2.g_2.a_2.e_4

            b1.d_2.b(0, view3, s1_2.a(compose, server, setCompositionLocalMap, compose, "composer", compose), compose, 2058660585)

            val shadowRadius = p1_2.a

            val measureErrorText = r0.d_2.e

            val scrollColor = q1.a_2.a_3.m

            // Rate card.
            val border2 = androidx.compose.foundation.layout.b_2.f(
                q1.f_2.a_2.a,
                0.0F,
                15f,
                1,
            )

            compose.e(1157296644)

            val paint2 = rateVisible

            val seriesCount5 = compose.J(paint2)

            var text3 = compose.f()

            val tempText = f1.k_2.a_2.a

            // A new ShowFlagAction is made only when compose.J reports rateVisible as changed or
            // the slot still holds the f1.k_2.a_2.a marker. Otherwise the stored instance is
            // reused, so the click handler keeps the same object across recompositions.
            if (seriesCount5 || text3 === tempText) {
                text3 = ShowFlagAction(paint2)

                compose.D(text3)
            }

            compose.H()

            // The stored value comes back from compose.f() untyped, hence the cast.
            val buttonSize3 = ClickModifier.onClick(
                border2,
                text3 as Function0<Unit>,
            )

            val text_double3 = f_2.a(16f)

            val halfSize = b1.h_2.a_5

            val pointerRadius5 = o0.j_2.b(
                buttonSize3,
                (compose.B(halfSize) as b1.g_2).f(),
                text_double3,
            )

            // Shared by both cards, so editing it changes both outlines.
            val offsetX7 = 2f

            val heightSize3 = s_2.a(
                pointerRadius5,
                offsetX7,
                (compose.B(halfSize) as b1.g_2).h(),
                f_2.a(16f),
            )

            // Both cards pass 1.0F and true here. Keeping these equal keeps the two cards taking
            // the same share of the row.
            val offsetX8 = shadowRadius.a(
                androidx.compose.foundation.layout.b_2.e(
                    heightSize3,
                    20f,
                    15f,
                ),
                1.0F,
                true,
            )

            compose.e(-483455358)

            val edge = r0.q_2.a(
                measureErrorText,
                scrollColor,
                compose,
            )

            compose.e(-1323940314)

            val seriesCount6 = compose.A()

            val stack = z_2.a(offsetX8)

            if (compose.v() !is f1.e_2<*>) {
                f1.h_2.a()
            }

            compose.s()

            if (compose.m()) {
                compose.w(applier)
            } else {
                compose.C()
            }

            b1.d_2.b(0, stack, n2_2.b(compose, "composer", compose, edge, setMeasurePolicy, compose, seriesCount6, setCompositionLocalMap, compose, "composer", compose), compose, 2058660585)

            val image3 = n2.b_2.a(
                com.zentaro.conversai.R.drawable.star_vector,
                compose,
            )

            val tag3 = n2.c_2.a(
                com.zentaro.conversai.R.string.app_name,
                compose,
            )

            // Used for both sides of both icons, giving 30 by 30.
            val iconSize = 30f

            b0_2.a(
                image3,
                tag3,
                androidx.compose.foundation.layout.c_2.k(
                    q1.f_2.a_2.a,
                    iconSize,
                    iconSize,
                ),
                ColorPalette.iconTint,
                compose,
                3464,
                0,
            )

            // Gap between icon and label; the share card reuses it.
            val horizontalAlignment = 10f

            t1_2.a(
                androidx.compose.foundation.layout.c_2.m(
                    q1.f_2.a_2.a,
                    horizontalAlignment,
                ),
                compose,
                6,
            )

            m4_2.b(
                "Rate app!",
                null,
                (compose.B(halfSize) as b1.g_2).g(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                e0_2(
                    0L,
                    q_2.b(16),
                    v2.b0_2.t,
                    null,
                    TextColors.appFont,
                    0L,
                    null,
                    null,
                    null,
                    q_2.b(25),
                    4128729,
                ),
                compose,
                6,
                1572864,
                65530,
            )

            // Closes the rate card's column in the reverse order it was opened; the share card
            // ends with the same sequence.
            compose.H()

            compose.I()

            compose.H()

            compose.H()

            // Gap between the two cards.
            val pressed3 = 10f

            t1_2.a(
                androidx.compose.foundation.layout.c_2.m(
                    q1.f_2.a_2.a,
                    pressed3,
                ),
                compose,
                6,
            )

            // Share card.
            val shareButton = ClickModifier.onClick(
                androidx.compose.foundation.layout.b_2.f(
                    q1.f_2.a_2.a,
                    0.0F,
                    15f,
                    1,
                ),
                ShareAction(context),
            )

            val shareShape = f_2.a(16f)

            val shareCard = shadowRadius.a(
                androidx.compose.foundation.layout.b_2.e(
                    s_2.a(
                        o0.j_2.b(
                            shareButton,
                            (compose.B(halfSize) as b1.g_2).f(),
                            shareShape,
                        ),
                        offsetX7,
                        (compose.B(halfSize) as b1.g_2).h(),
                        f_2.a(16f),
                    ),
                    20f,
                    15f,
                ),
                1.0F,
                true,
            )

            compose.e(-483455358)

            val shareColumnPolicy = r0.q_2.a(
                measureErrorText,
                scrollColor,
                compose,
            )

            compose.e(-1323940314)

            val shareLocals = compose.A()

            val shareContent = z_2.a(shareCard)

            if (compose.v() !is f1.e_2<*>) {
                f1.h_2.a()
            }

            compose.s()

            if (compose.m()) {
                compose.w(applier)
            } else {
                compose.C()
            }

            b1.d_2.b(0, shareContent, n2_2.b(compose, "composer", compose, shareColumnPolicy, setMeasurePolicy, compose, shareLocals, setCompositionLocalMap, compose, "composer", compose), compose, 2058660585)

            b0_2.a(
                n2.b_2.a(
                    com.zentaro.conversai.R.drawable.share,
                    compose,
                ),
                n2.c_2.a(
                    com.zentaro.conversai.R.string.app_name,
                    compose,
                ),
                androidx.compose.foundation.layout.c_2.k(
                    q1.f_2.a_2.a,
                    iconSize,
                    iconSize,
                ),
                ColorPalette.iconTint,
                compose,
                3464,
                0,
            )

            t1_2.a(
                androidx.compose.foundation.layout.c_2.m(
                    q1.f_2.a_2.a,
                    horizontalAlignment,
                ),
                compose,
                6,
            )

            m4_2.b(
                n2.c_2.a(
                    com.zentaro.conversai.R.string.share,
                    compose,
                ),
                null,
                (compose.B(halfSize) as b1.g_2).g(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                e0_2(
                    0L,
                    q_2.b(16),
                    v2.b0_2.t,
                    null,
                    TextColors.appFont,
                    0L,
                    null,
                    null,
                    null,
                    q_2.b(25),
                    4128729,
                ),
                compose,
                0,
                1572864,
                65530,
            )

            compose.H()

            compose.I()

            compose.H()

            compose.H()

            // These last four calls close the outer row opened before the rate card.
            compose.H()

            compose.I()

            compose.H()

            compose.H()
        } else {
            // When skipped, nothing is emitted and the previous layout stays.
            compose.y()
        }

        val segmentPaints5 = Unit

        return segmentPaints5
    }
}
