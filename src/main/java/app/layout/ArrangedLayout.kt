package app.layout

import ab.w1_2
import f1.f3_2
import m0.s1_2
import o0.i2_2
import r0.e1_2
import r0.f1_2
import app.layout.i0_2
import app.layout.q_2
import app.layout.s0_2
import app.layout.s_2
import app.layout.t_2
import app.layout.v0_2
import app.layout.y0_2
import app.layout.z_2

// Grid layout with its composer bookkeeping written out; bits of `defaults` mark parameters to default.
fun Layout(
    modifier: q1.f_2?,
    state: v0_2,
    slotSizesSums: (c3.d_2, c3.b_2) -> List<Int>,
    contentPadding: e1_2?,
    reverseLayout: Boolean,
    vertical: Boolean,
    flingBehavior: p0.g0_2?,
    userScrollEnabled: Boolean,
    verticalArrangement: r0.d_2.k_2,
    horizontalArrangement: r0.d_2.d_3,
    content: (s0_2) -> Unit,
    composer: f1.k_2?,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // Each parameter owns a 3-bit field of dirty starting at bit 1: modifier at 0xe, state at
    // 0x70, and so on up to 0x70000000. Bit 0 comes from the caller. A defaulted parameter gets 6.
    // Otherwise the field gets 4 or 2 from the J, l or c result, unless the caller already filled
    // it.
    var dirty = changed
    var reverse = reverseLayout
    val composerImpl = composer!!.q(152645664)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.J(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.J(state)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.l(slotSizesSums)) 256 else 128)
    }
    val paddingDefault = defaults and 8
    if (paddingDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.J(contentPadding)) 2048 else 1024)
    }
    val reverseDefault = defaults and 0x10
    if (reverseDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.c(reverse)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.c(vertical)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        // Fling never gets 6. When it is defaulted it gets 2 without calling J, and its field is
        // cleared again once the value is resolved.
        dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.J(flingBehavior)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.c(userScrollEnabled)) 8388608 else 4194304)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.J(verticalArrangement)) 67108864 else 33554432)
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((0x70000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.J(horizontalArrangement)) 536870912 else 268435456)
    }
    // content is the only parameter in changed1 and uses the same field layout at 0xe.
    val dirty1 = if ((defaults and 0x400) != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (composerImpl.l(content)) 4 else 2)
    } else changed1

    val modifierValue: q1.f_2?
    val paddingValue: e1_2?
    val flingValue: p0.g0_2?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composerImpl.t()) {
        composerImpl.y()
        modifierValue = modifier
        paddingValue = contentPadding
        flingValue = flingBehavior
    } else {
        composerImpl.z0()
        val empty = f1.k_2.a_2.a
        // When bit 0 is set and d0() is false, the values passed in are reused as they stand.
        // Defaults are applied only on the other path.
        if ((changed and 1) != 0 && !composerImpl.d0()) {
            composerImpl.y()
            if ((defaults and 0x40) != 0) {
                // The fling field is cleared to 0 whenever fling was defaulted, on both paths.
                dirty = dirty and 0x380000.inv()
            }
            modifierValue = modifier
            paddingValue = contentPadding
            flingValue = flingBehavior
        } else {
            modifierValue = if (modifierDefault != 0) q1.f_2.a_2.a else modifier
            // A defaulted padding is zero on every side.
            paddingValue = if (paddingDefault != 0) f1_2(0f, 0f, 0f, 0f) else contentPadding
            if (reverseDefault != 0) {
                reverse = false
            }
            if ((defaults and 0x40) != 0) {
                composerImpl.e(1107739818)
                val decay = s1_2.a(composerImpl)
                composerImpl.e(1157296644)
                val decayChanged = composerImpl.J(decay)
                var cachedFling = composerImpl.g0()
                // The fling object is rebuilt only when J(decay) is true or the slot still holds
                // the empty marker. Otherwise the same p0.h_2 is reused.
                if (decayChanged || cachedFling == empty) {
                    cachedFling = p0.h_2(decay)
                    composerImpl.N0(cachedFling)
                }
                composerImpl.W(false)
                flingValue = cachedFling as p0.h_2
                composerImpl.W(false)
                dirty = dirty and 0x380000.inv()
            } else {
                flingValue = flingBehavior
            }
        }
        composerImpl.X()
        val overscroll = p0.t0_2.a(composerImpl)

        composerImpl.e(1831211759)
        // The provider is keyed only on state, so a new content lambda reaches t_2 through
        // contentState without rebuilding it.
        val contentState = f3_2.k(content, composerImpl)
        composerImpl.e(1157296644)
        val stateChanged = composerImpl.J(state)
        var cachedProvider = composerImpl.g0()
        if (stateChanged || cachedProvider == empty) {
            cachedProvider = t_2(state, z_2(contentState))
            composerImpl.N0(cachedProvider)
        }
        composerImpl.W(false)
        val itemProvider = cachedProvider as t_2
        composerImpl.W(false)

        composerImpl.e(-1247008005)
        composerImpl.e(511388516)
        val semanticStateChanged = composerImpl.J(state)
        // reverse is a key here even though y0_2 receives only state, so flipping reverse also
        // rebuilds the semantic state.
        val semanticKeysChanged = composerImpl.J(reverse) or semanticStateChanged
        var cachedSemantics = composerImpl.g0()
        if (semanticKeysChanged || cachedSemantics == empty) {
            cachedSemantics = y0_2(state)
            composerImpl.N0(cachedSemantics)
        }
        composerImpl.W(false)
        val semanticState = cachedSemantics as y0_2
        composerImpl.W(false)

        composerImpl.e(773894976)
        composerImpl.e(-492369756)
        var cachedScope = composerImpl.g0()
        // The coroutine scope has no keys. It is created on the first pass and then kept.
        if (cachedScope == empty) {
            val scope = f1.b1_2.g(em.g_2.a, composerImpl)
            val scopeHolder = f1.s0_2(scope)
            composerImpl.N0(scopeHolder)
            cachedScope = scopeHolder
        }
        composerImpl.W(false)
        val coroutineScope = (cachedScope as f1.s0_2).a
        composerImpl.W(false)

        composerImpl.e(511388516)
        val prefetchKeysChanged = composerImpl.J(state) or composerImpl.J(vertical)
        var cachedPrefetch = composerImpl.g0()
        if (prefetchKeysChanged || cachedPrefetch == empty) {
            cachedPrefetch = q_2(coroutineScope, vertical)
            composerImpl.N0(cachedPrefetch)
        }
        composerImpl.W(false)
        val prefetch = cachedPrefetch as q_2
        // Written on every pass, not only when the prefetch object is rebuilt.
        state.q.setValue(prefetch)

        composerImpl.e(237903564)
        val keys = arrayOf<Any?>(
            state, slotSizesSums, paddingValue, reverse, vertical,
            horizontalArrangement, verticalArrangement, prefetch
        )
        composerImpl.e(-568225417)
        // The state field is handed on in the same 0x70 position that updateScrollPosition reads.
        // Its itemProvider field stays 0, so J is called for it there.
        val stateDirty = dirty and 0x70
        var anyKeyChanged = false
        // Uses or rather than ||, so J is called for all eight keys on every pass even after one
        // returns true. The sequence of calls stays the same each time.
        for (index in 0 until 8) {
            anyKeyChanged = anyKeyChanged or composerImpl.J(keys[index])
        }
        var cachedPolicy = composerImpl.g0()
        if (anyKeyChanged || cachedPolicy == empty) {
            // Every value the policy reads must appear in keys. A value missing from keys leaves
            // the cached i0_2 in use after that value changes.
            cachedPolicy = i0_2(
                vertical, paddingValue, reverse, state, itemProvider,
                slotSizesSums, verticalArrangement, horizontalArrangement, prefetch
            )
            composerImpl.N0(cachedPolicy)
        }
        composerImpl.W(false)
        val measurePolicy = cachedPolicy as Function2<*, *, *>
        composerImpl.W(false)

        // Written on every pass, before updateScrollPosition and the layout call.
        state.g.setValue(vertical)
        updateScrollPosition(itemProvider, state, composerImpl, stateDirty)
        val verticalOrientation = p0.l0_2.Vertical
        val orientation = if (vertical) verticalOrientation else p0.l0_2.Horizontal
        val scrollModifier = i2_2.a(
            o0.f0_2.a(
                u0.t0_2.a(
                    modifierValue!!.H0(state.n).H0(state.o),
                    itemProvider, semanticState, orientation, userScrollEnabled, reverse, composerImpl
                ),
                orientation
            ),
            overscroll
        )
        val layoutDirection = composerImpl.B(androidx.compose.ui.platform.r1_2.k_3) as c3.o_2
        val notReversed = !reverse
        // Horizontal grids flip their scroll direction in right-to-left layouts.
        val reverseDirection =
            if (layoutDirection == c3.o_2.Rtl && orientation != verticalOrientation) !notReversed else notReversed
        u0.z_2.a(
            itemProvider,
            p0.u0_2.b(
                scrollModifier, state, orientation, overscroll, userScrollEnabled,
                reverseDirection, flingValue, state.c_4
            ),
            state.u, measurePolicy, composerImpl, 0, 0
        )
    }

    // The lambda captures the resolved modifier, padding, reverse and fling, and passes changed or
    // 1. The re-run therefore fails the skip test and can take the reuse path instead of
    // defaulting again.
    val restartScope = composerImpl.Z()
    if (restartScope != null) {
        val modifierArg = modifierValue
        val paddingArg = paddingValue
        val reverseArg = reverse
        val flingArg = flingValue
        restartScope.d = { nextComposer: Any?, _: Any? ->
            Layout(
                modifierArg, state, slotSizesSums, paddingArg, reverseArg, vertical, flingArg,
                userScrollEnabled, verticalArrangement, horizontalArrangement, content,
                nextComposer as f1.k_2, w1_2.b(changed or 1), w1_2.b(changed1), defaults
            )
            Unit
        }
    }
}

// Hands the item provider to the state once it has items.
fun updateScrollPosition(itemProvider: s_2, state: v0_2, composer: f1.k_2?, changed: Int) {
    val composerImpl = composer!!.q(950944068)
    // Uses the same field layout as Layout: itemProvider at 0xe, state at 0x70.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.J(itemProvider)) 4 else 2) or changed
    } else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.J(state)) 32 else 16)
    }
    // 0x5b and 18 are the two-field form of the skip test: bits 1 and 4 must be set, and bits 0, 3
    // and 6 clear.
    if ((dirty and 0x5b) == 18 && composerImpl.t()) {
        composerImpl.y()
    } else {
        // Only a provider whose a() is positive is handed to state.h. At zero the state is left as
        // it was.
        if (itemProvider.a() > 0) {
            state.h(itemProvider)
        }
    }
    val restartScope = composerImpl.Z()
    if (restartScope != null) {
        restartScope.d = { nextComposer: Any?, _: Any? ->
            updateScrollPosition(itemProvider, state, nextComposer as f1.k_2, w1_2.b(changed or 1))
            Unit
        }
    }
}
