/*
 * A MessageHandlerBase subclass that is not one-shot and can be switched off through enabled. It
 * counts as full once 25 messages are pending, and it parses incoming content as a JSON array.
 */
package com.bytedance.bdp

import android.os.Looper
import android.os.Message
import com.bytedance.bdp.appbase.BaseUuidEntity
import org.json.JSONArray
import org.json.JSONException

class MessageHandler(appContext: BaseUuidEntity, looper: Looper) : MessageHandlerBase(appContext, looper) {
    var enabled = true
    override fun isOneShot(): Boolean {
        return  false
    }

    override fun onArray(ja: JSONArray) {
    }

    /**
     * Malformed JSON only prints a stack trace. A parsed array goes to onArray, which does nothing
     * in this class.
     */
    override fun parseContent(content: String) {
        try {
            onArray(JSONArray(content))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun isEnabled(): Boolean = enabled

    override fun isFull(): Boolean {
        return pendingMessages().size >= 25
    }

    override fun handleMessage(msg: Message): Boolean {
        super.handleMessage(msg)
        // Always reports the message as handled after the base class has processed it.
        return true
    }

    companion object{
        /**
         * Runs once, when the class is initialized, and advances the shared MessageHandlerBase id
         * counter by eight.
         */
        init {
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
            MessageHandlerBase.setIdCounter(MessageHandlerBase.getIdCounter() +1)
        }
    }
}
