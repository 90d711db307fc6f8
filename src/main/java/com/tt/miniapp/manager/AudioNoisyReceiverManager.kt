/*
 * Shares one system receiver for the audio-becoming-noisy broadcast among any number of caller
 * receivers, matched by equality. The shared receiver is registered on the application context
 * when the list goes from empty to non-empty, and unregistered when the last entry is removed.
 * Both steps run under the object's lock.
 */
package com.tt.miniapp.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.AnyThread
import com.tt.miniapphost.AppbrandContext

/**
 * 小程序内耳机等插拔的响应
 */
object AudioNoisyReceiverManager {
    private val receivers: ArrayList<BroadcastReceiver> by lazy(ReceiverListFactory)
    private val noisyReceiver: BroadcastReceiver by lazy(NoisyReceiverFactory)

    @AnyThread
    fun register(receiver: BroadcastReceiver) {
        synchronized(this) {
            // The emptiness check comes before the add, so only the first caller triggers
            // registration and later duplicates are skipped.
            if (receivers.isEmpty()) {
                AppbrandContext.getInst().applicationContext.registerReceiver(noisyReceiver,
                        IntentFilter(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            }
            if (!receivers.contains(receiver)) {

                receivers.add(receiver)
            }

        }
    }
    /**
     * 不再需要时调用即可
     *
     */
    @AnyThread
    fun unregister(receiver: BroadcastReceiver) {
        synchronized(this) {
            // 只有最后一个接收者被移除时才注销系统广播
            if (receivers.remove(receiver) && receivers.isEmpty()) {
                AppbrandContext.getInst().applicationContext.unregisterReceiver(noisyReceiver)
            }
        }
    }

    private object NoisyReceiverFactory : () -> BroadcastReceiver {
        override fun invoke(): BroadcastReceiver {
            return object : BroadcastReceiver() {
                // 把耳机拔出的广播转发给所有已注册的接收者
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Iterating over a copy keeps receivers that register or unregister inside
                    // onReceive from changing the list mid-loop.
                    for (receiver in ArrayList(receivers)) {
                        receiver.onReceive(context, intent)
                    }
                }
            }
        }
    }

    private object ReceiverListFactory : () -> ArrayList<BroadcastReceiver> {
        override fun invoke(): ArrayList<BroadcastReceiver> {
            return arrayListOf()
        }

    }
}
