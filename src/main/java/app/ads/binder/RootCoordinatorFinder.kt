@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ads.binder

import android.os.IBinder
import android.os.IInterface
import com.google.android.gms.internal.ads.zzbzc
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LookaheadDelegate

object RootCoordinatorFinder : zzbzc {
    // Climbs through nested roots until the outermost one, then returns its delegate
    fun LookaheadDelegate.findRootCoordinator(): LookaheadDelegate {
        var node: LayoutNode = this.coordinator.layoutNode
        var root: LayoutNode
        while (true) {
            // Throws if a node in the chain has no lookahead root.
            root = node.lookaheadRoot!!
            if (root.parent?.lookaheadRoot == null) break
            node = root.parent!!
        }
        return root.outerCoordinator.lookaheadDelegate!!
    }

    override fun zza(binder: Any?): Any? {
        if (binder == null) return null
        val localInterface: IInterface? = (binder as IBinder)
            .queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator")
        // A local interface is reused; otherwise the binder is wrapped in a new proxy.
        return if (localInterface is AdManagerCreatorProxy) localInterface else AdManagerCreatorProxy(binder)
    }
}
