/*
 * Holds one eagerly created singleton whose fields init fills in. init stores the Application and
 * the initializer, takes the essential depend and its init params, and swaps in the host's option
 * depend when one is given. It then installs the host logger and runs the initializer's own init
 * with the process name. The getters read those fields, and mainHandler posts work to the main
 * thread for any caller.
 */
package com.tt.miniapphost;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdp.AppServiceProvider;
import com.tt.essential.EssentialDepend;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.miniapphost.util.ProcessUtil;
import com.tt.option.ProviderRegistry;

/**
 * The mini-app runtime's process-wide context: the host Application, its init params and the
 * depends the host's IAppbrandInitializer supplies. The host calls init once per process
 * (EPManager.init); a second call replaces everything.
 */
public class AppbrandContext {
    private static final AppbrandContext INSTANCE = new AppbrandContext();
    /**
     * Bound to the main looper when the class loads; NativeViewHandler posts component work
     * through it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Application application;
    private IAppbrandInitializer initializer;
    private EssentialDepend essentialDepend;
    /**
     * Starts as a default registry that init replaces only with a non-null one, so getOptionDepend
     * never returns null.
     */
    private ProviderRegistry optionDepend = new ProviderRegistry();
    private InitParamsEntity initParams;
    private volatile MiniappHostBase currentActivity;

    public static AppbrandContext getInst() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two callers cannot interleave their field writes.
     */
    public static synchronized void init(Application application, IAppbrandInitializer initializer) {
        AppbrandContext context = INSTANCE;
        context.application = application;
        context.initializer = initializer;
        context.essentialDepend = initializer.createEssentialDepend();
        context.initParams = context.essentialDepend.getInitParams();
        ProviderRegistry optionDepend = initializer.createOptionDepend();
        if (optionDepend != null) {
            context.optionDepend = optionDepend;
        }
        // The logger is installed before initializer.init runs, so the host's init logging already
        // reaches the host sink. A null logger leaves the previous one in place.
        AppBrandLogger.ILogger logger = context.optionDepend.getSystemDepend().createLogger();
        if (logger != null) {
            AppBrandLogger.setILogger(logger);
        }
        String processName = ProcessUtil.getCurProcessName(application);
        initializer.init(application, processName, ProcessUtil.isMainProcess(application));
        // Logs through whichever logger was just installed, or through logcat if none was.
        AppBrandLogger.i("AppbrandContext", "init in process", processName, "debug", initializer.isDebug());
    }

    /**
     * Null until init has run.
     */
    public Application getApplicationContext() {
        return application;
    }

    /**
     * True while the app running in this process is a mini game.
     */
    public boolean isGame() {
        // Reads the running app's info on each call, so the answer follows whichever app is
        // loaded. Having no app info counts as not a game.
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        return appInfo != null && appInfo.isGame();
    }

    public InitParamsEntity getInitParams() {
        return initParams;
    }

    public ProviderRegistry getOptionDepend() {
        return optionDepend;
    }

    /** The host activity in front (the last one resumed and not yet destroyed); null when none. */
    public MiniappHostBase getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(MiniappHostBase activity) {
        currentActivity = activity;
    }

    /** The host's own API handlers (its account depend's factory); null when the host adds none. */
    public AppServiceProvider.HandlerFactory getExtensionApiCreator() {
        // The checks run in order, so a missing account depend gives null before getHandlerFactory
        // is reached.
        return optionDepend == null || optionDepend.getAccountDepend() == null ? null : optionDepend.getAccountDepend().getHandlerFactory();
    }

    /** What the host supplies (login, share, images); null until init has run. */
    public EssentialDepend getEssentialDepend() {
        return essentialDepend;
    }
}
