/*
 * Shares one system audio focus among many FocusRequest clients through a lazily created
 * singleton. requestFocus registers each request once and asks AudioManager for focus only while
 * no gain state is held. releaseFocus unregisters a request and abandons system focus once none
 * remain. A single listener maps each system focus change to a FocusState, stores it and forwards
 * it to all registered requests.
 */
package com.bytedance.bdp

import android.content.Context
import android.media.AudioManager
import com.bytedance.bdp.FocusRequest.FocusResult
import com.bytedance.bdp.FocusRequest.FocusScope
import com.bytedance.bdp.FocusRequest.FocusState
import com.bytedance.bdp.FocusRequest.FocusUsage
import com.bytedance.bdp.appbase.BaseUuidEntity
import java.util.concurrent.ConcurrentLinkedDeque

class AudioFocusManager private constructor() {
    private var audioManager: AudioManager? = null
    /**
     * Created once and reused for every requestAudioFocus and for abandonAudioFocus, so the system
     * sees one focus holder.
     */
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    private val requests = ConcurrentLinkedDeque<FocusRequest>()
    /**
     * Written only by the focus listener and by releaseFocus, both under the requests lock. Any
     * GAIN value makes requestFocus skip the system call.
     */
    private var focusState: FocusState = FocusState.FOCUS_NONE

    fun requestFocus(context: BaseUuidEntity, request: FocusRequest): FocusResult {
        // The loss goes out before the new request is added, so only already-registered requests
        // receive it. For example, a SELF_ONLY GAIN_TRANSIENT_MAY_DUCK request sends
        // FOCUS_LOSS_TRANSIENT_CAN_DUCK to each of them.
        if (request.getScope() == FocusScope.SELF_ONLY) {
            requests.forEach {
               it.getListener()
                       .onFocusChanged(
                               when(request.getFocusState()) {
                                   FocusState.GAIN -> FocusState.LOSS
                                   FocusState.GAIN_TRANSIENT -> FocusState.LOSS_TRANSIENT
                                   FocusState.GAIN_TRANSIENT_MAY_DUCK -> FocusState.FOCUS_LOSS_TRANSIENT_CAN_DUCK
                                   FocusState.GAIN_TRANSIENT_EXCLUSIVE -> FocusState.LOSS_TRANSIENT
                                   else -> FocusState.FOCUS_NONE
                               }
                       )
            }
        }
        // Membership uses equals, so requesting again with the same request adds no duplicate.
        if (!requests.contains(request)) {
            requests.offer(request)
        }

        // While a gain state is held, the call returns GRANTED without touching AudioManager,
        // whatever focus type was asked for.
        if (focusState != FocusState.GAIN && focusState != FocusState.GAIN_TRANSIENT
                && focusState != FocusState.GAIN_TRANSIENT_MAY_DUCK && focusState != FocusState.GAIN_TRANSIENT_EXCLUSIVE) {
            initAudioManager(context)
            if (audioManager == null) {
                return FocusResult.FOCUS_REQUEST_FAILED
            }
            if (focusListener == null) {
                focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                    synchronized(requests) {
                        focusState = when (focusChange) {
                            AudioManager.AUDIOFOCUS_GAIN -> FocusState.GAIN
                            AudioManager.AUDIOFOCUS_LOSS -> FocusState.LOSS
                            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> FocusState.LOSS_TRANSIENT
                            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> FocusState.FOCUS_LOSS_TRANSIENT_CAN_DUCK
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> FocusState.GAIN_TRANSIENT
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> FocusState.GAIN_TRANSIENT_MAY_DUCK
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> FocusState.GAIN_TRANSIENT_EXCLUSIVE
                            else -> FocusState.FOCUS_NONE
                        }
                        requests.forEach {
                            it.getListener().onFocusChanged(focusState)
                        }
                    }

                }
            }
            // USAGE_MEDIA maps to STREAM_MUSIC and every other usage to STREAM_ALARM.
            // GAIN_TRANSIENT and any unlisted state ask for AUDIOFOCUS_GAIN_TRANSIENT. The
            // returned code never changes focusState.
            val result = audioManager!!.requestAudioFocus(focusListener,
                    if (request.getUsage() == FocusUsage.USAGE_MEDIA) AudioManager.STREAM_MUSIC else AudioManager.STREAM_ALARM,
                    when(request.getFocusState()) {
                        FocusState.GAIN -> AudioManager.AUDIOFOCUS_GAIN
                        FocusState.GAIN_TRANSIENT_MAY_DUCK -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                        FocusState.GAIN_TRANSIENT_EXCLUSIVE -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
                        else -> AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    }

            )
            when (result) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> return FocusResult.FOCUS_REQUEST_GRANTED
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> return FocusResult.FOCUS_REQUEST_DELAYED
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> return FocusResult.FOCUS_REQUEST_FAILED
            }
        }else {
            return FocusResult.FOCUS_REQUEST_GRANTED
        }
        // Reached only when AudioManager returns a code other than the three handled above.
        return FocusResult.FOCUS_REQUEST_FAILED
    }

    private fun initAudioManager(context: BaseUuidEntity) {
        if (audioManager != null) {
            return
        }
        val audioService = context.getContext().applicationContext.getSystemService(Context.AUDIO_SERVICE)
        // If the service is missing or of another type, audioManager stays null, which makes
        // requestFocus fail.
        if (audioService != null && audioService is AudioManager) {
            audioManager = audioService
        }
    }

    fun releaseFocus(context: BaseUuidEntity, request: FocusRequest) {
        requests.remove(request)
        // After a SELF_ONLY release, the remaining requests are told GAIN, the counterpart of the
        // loss sent in requestFocus.
        if (request.getScope() == FocusScope.SELF_ONLY) {
            requests.forEach{
                it.getListener().onFocusChanged(FocusState.GAIN)
            }
        }
        // System focus is abandoned only when the last request leaves.
        if (requests.size == 0) {
            initAudioManager(context)
            audioManager?.abandonAudioFocus(focusListener)
            synchronized(requests) {
                focusState = FocusState.FOCUS_NONE
            }
        }
    }

    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioFocusManager()
        }
    }
}
