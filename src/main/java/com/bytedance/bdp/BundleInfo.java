/*
 * Mutable carrier handed from step to step of a base bundle update; each step reads what earlier
 * steps filled in and sets its own fields.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.util.TimeMeter;

import org.json.JSONObject;

import java.io.File;

/**
 * What a base bundle update knows as it passes its steps (ChainHandler): the bundle installed
 * (its name and directory), the latest one the platform offers, and what was installed.
 */
public class BundleInfo {
    /** Set on the chain's starting input. */
    public boolean isInitial;
    public TimeMeter timeMeter;
    /** The debug bundle in the assets ("__dev__.zip") is installed instead of the platform's. */
    public boolean useLocalTestBundle;
    public EventReporter.Logger logger;
    /** The installed bundle's directory; null while none is installed. */
    public File bundleDir;
    /** The installed bundle's name (its version); empty while none is installed. */
    public String localVersion = "";
    /** The latest bundle the platform offers; null when it named none. */
    public String remoteVersion;
    /**
     * Goes together with remoteVersion and, like it, is filled from what the platform offers.
     */
    public String remoteUrl;
    /** The name of the bundle this update installed; null while it installed none. */
    public String installedVersion;
    /** What the last unpack wrote (its name and number of files). */
    public final JSONObject installInfo = new JSONObject();
    /** Why the update stopped; null while nothing went wrong. */
    public String errorMessage;
}
