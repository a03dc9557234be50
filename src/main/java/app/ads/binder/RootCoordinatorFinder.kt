package app.ads.binder

import android.os.IBinder
import android.os.IInterface
import com.google.android.gms.internal.ads.zzbzc
import k2.d0_2
import k2.u0_2

object RootCoordinatorFinder : zzbzc {
    // Climbs through nested roots until the outermost one, then returns its delegate
    fun u0_2.findRootCoordinator(): u0_2 {
        var node: d0_2 = this.t.t
        var root: d0_2
        while (true) {
            // Throws if a node in the chain has no d.
            root = node.d!!
            if (root.B()?.d == null) break
            node = root.B()!!
        }
        return root.R.c.k1()!!
    }

    override fun zza(binder: Any?): Any? {
        if (binder == null) return null
        val localInterface: IInterface? = (binder as IBinder)
            .queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator")
        // A local interface is reused; otherwise the binder is wrapped in a new proxy.
        return if (localInterface is AdManagerCreatorProxy) localInterface else AdManagerCreatorProxy(binder)
    }
}
