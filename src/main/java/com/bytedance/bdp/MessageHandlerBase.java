/*
 * Each accepted text is counted, added to pending and posted to a Handler on the given looper.
 * handleMessage runs there, removes the text from pending and passes it to parseContent only if
 * isEnabled still holds. The subclass's isEnabled, isFull and isOneShot decide acceptance at send
 * time.
 */
package com.bytedance.bdp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.bdp.appbase.BaseUuidEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes text messages for an app context and hands each, on its looper, to parseContent while
 * enabled. Messages wait in order until handled; a full handler takes no more, a one-shot one
 * takes a single message.
 */
public abstract class MessageHandlerBase implements Handler.Callback {
    /**
     * Shared by every instance under the class lock; each new handler takes the next value, so ids
     * follow whatever setIdCounter last set.
     */
    private static int idCounter;

    public final BaseUuidEntity appContext;
    public final int id;
    private final Handler handler;
    private final List<String> pending = new CopyOnWriteArrayList<>();
    private int received;

    public MessageHandlerBase(BaseUuidEntity appContext, Looper looper) {
        this.appContext = appContext;
        this.handler = new Handler(looper, this);
        synchronized (MessageHandlerBase.class) {
            this.id = ++idCounter;
        }
    }

    public static synchronized int getIdCounter() {
        return idCounter;
    }

    public static synchronized void setIdCounter(int value) {
        idCounter = value;
    }

    public abstract boolean isOneShot();

    public abstract boolean isEnabled();

    public abstract boolean isFull();

    public abstract void parseContent(String content);

    public abstract void onArray(org.json.JSONArray array);

    /** False when the message is not taken (disabled, full, or a one-shot handler already had one). */
    public boolean send(String content) {
        // received only grows, so a one-shot handler refuses every later message, even after its
        // first one was handled.
        if (!isEnabled() || isFull() || (isOneShot() && received > 0)) {
            return false;
        }
        received++;
        pending.add(content);
        handler.sendMessage(handler.obtainMessage(id, content));
        return true;
    }

    /** The messages taken and not handled yet. */
    public List<String> pendingMessages() {
        return pending;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        String content = (String) msg.obj;
        // Removes one equal string, so duplicate texts leave one entry per handled message; a text
        // handled while disabled is still removed.
        pending.remove(content);
        if (isEnabled()) {
            parseContent(content);
        }
        return true;
    }
}
