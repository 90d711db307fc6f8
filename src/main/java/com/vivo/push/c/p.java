/*
 * Handles the result of a tag or alias command by casting it to com.vivo.push.b.t and reading its
 * lists c and d as succeeded and failed entries. Each entry is sorted by its "ali/" or "tag/"
 * prefix into alias or tag lists, with the prefix removed. Each group that has any entries is then
 * reported on its own: a result code is recorded under the command's request id f, and a task (p$1
 * for tags, p$2 for aliases) is handed to com.vivo.push.f.b. For aliases, the first successful one
 * is also stored.
 */
package com.vivo.push.c;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class p extends o
{
    public p(com.vivo.push.g command)
    {
        super(command);
    }

    /**
     * Static accessors that return the field a inherited from o for the given instance; a and b
     * return the same value.
     */
    public static Context a(p command)
    {
        return command.a;
    }

    public static Context b(p command)
    {
        return command.a;
    }

    @Override
    public final void a(com.vivo.push.g command)
    {
        com.vivo.push.b.t tagCommand = (com.vivo.push.b.t) command;
        List<String> succeeded = tagCommand.c;
        List<String> failed = tagCommand.d;
        List<String> successTags = new ArrayList<String>();
        List<String> successAliases = new ArrayList<String>();
        List<String> failedTags = new ArrayList<String>();
        List<String> failedAliases = new ArrayList<String>();
        int errorCode = tagCommand.g;
        String requestId = tagCommand.f;
        // entries are split into aliases and tags by their prefix
        if (succeeded != null)
        {
            for (String item : succeeded)
            {
                // Entries with neither prefix are dropped. replace removes every occurrence, not
                // just the leading one, so "tag/x/tag/y" becomes "x/y".
                if (item.startsWith("ali/"))
                {
                    successAliases.add(item.replace("ali/", ""));
                    continue;
                }
                if (item.startsWith("tag/"))
                {
                    successTags.add(item.replace("tag/", ""));
                }
            }
        }
        if (failed != null)
        {
            for (String item : failed)
            {
                if (item.startsWith("ali/"))
                {
                    failedAliases.add(item.replace("ali/", ""));
                    continue;
                }
                if (item.startsWith("tag/"))
                {
                    failedTags.add(item.replace("tag/", ""));
                }
            }
        }
        // A group with no entries in either list is skipped entirely. For example, if only "ali/x"
        // succeeded, no tag code is recorded and no p$1 task is posted.
        if (successTags.size() > 0 || failedTags.size() > 0)
        {
            if (successTags.size() > 0)
            {
                com.vivo.push.d.a().a(successTags);
            }
            // If any tag failed, the code 10000 is recorded in place of the command's code g. The
            // alias block below always records g unchanged.
            com.vivo.push.d.a().a(tagCommand.f, failedTags.size() > 0 ? 10000 : errorCode);
            com.vivo.push.f.b(new p$1(this, errorCode, successTags, failedTags, requestId));
        }
        if (successAliases.size() > 0 || failedAliases.size() > 0)
        {
            if (successAliases.size() > 0)
            {
                com.vivo.push.d pushCore = com.vivo.push.d.a();
                // Only the first successful alias is kept. With ["ali/a", "ali/b"], field i and
                // the "APP_ALIAS" entry both get "a".
                String alias = successAliases.get(0);
                pushCore.i = alias;
                pushCore.g.a("APP_ALIAS", alias);
            }
            com.vivo.push.d.a().a(tagCommand.f, errorCode);
            com.vivo.push.f.b(new p$2(this, errorCode, successAliases, failedAliases, requestId));
        }
    }
}
