/*
 * Forwards every element of a channel into a flow collector until the channel closes, optionally
 * cancelling the channel afterwards, and also adapts a binder through zzbed.zzb.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.binder

import android.os.IBinder
import com.google.android.gms.internal.ads.zzbed
import com.google.android.gms.internal.ads.zzbzc
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector

object ChannelConsumer : zzbzc {
    suspend fun <T> FlowCollector<T>.consumeEach(channel: ReceiveChannel<T>, cancelConsumed: Boolean) {
        var cause: Throwable? = null
        try {
            while (true) {
                val result = channel.receiveCatching()
                if (result.isClosed) {
                    // A channel closed without a cause ends the loop normally
                    result.exceptionOrNull()?.let { throw it }
                    break
                }
                emit(result.getOrThrow())
            }
        } catch (e: Throwable) {
            // Recording the failure lets the finally block cancel the channel with it rather than
            // with null.
            cause = e
            throw e
        }finally {
            if (cancelConsumed) channel.cancelConsumed(cause)
        }
    }

    /**
     * The cast throws when binder is null or not an IBinder.
     */
    override fun zza(binder: Any?): Any? = zzbed.zzb(binder as IBinder)
}
