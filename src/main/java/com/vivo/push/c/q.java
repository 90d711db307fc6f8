/*
 * Handles an unbind result: it casts the command to com.vivo.push.b.i, records its request id f
 * and code g, then posts through com.vivo.push.f.b a task that calls onUnBind on field c with the
 * context, code g and the command's value c.
 */
package com.vivo.push.c;

import android.content.Context;

public final class q extends o
{
    public q(com.vivo.push.g command)
    {
        super(command);
    }

    public static Context a(q command)
    {
        return command.a;
    }

    @Override
    public final void a(com.vivo.push.g command)
    {
        final com.vivo.push.b.i unbindCommand = (com.vivo.push.b.i) command;
        com.vivo.push.d.a().a(unbindCommand.f, unbindCommand.g, new Object[0]);
        com.vivo.push.f.b(new Runnable()
        {
            @Override
            public final void run()
            {
                q.this.c.onUnBind(q.a(q.this), unbindCommand.g, unbindCommand.c);
            }
        });
    }
}
