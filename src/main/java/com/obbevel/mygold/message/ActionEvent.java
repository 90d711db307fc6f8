/*
 * Immutable message carrying an action name and up to three untyped parameters. The shorter
 * constructors chain to the four-argument one and fill the omitted trailing parameters with null.
 */
package com.obbevel.mygold.message;

/**
 * Asks the main screen to run an action (switch to a tab, open a profile, the comments, ...).
 * The params are handed unchanged to the target's handleEvent; missing ones are null.
 */
public class ActionEvent {
    public final String action;
    /**
     * Parameters are typed as Object, so a receiver must cast each one to the type its action
     * expects.
     */
    public final Object param0;
    public final Object param1;
    public final Object param2;

    public ActionEvent(String action) {
        this(action, null, null, null);
    }

    public ActionEvent(String action, Object param0) {
        this(action, param0, null, null);
    }

    public ActionEvent(String action, Object param0, Object param1) {
        this(action, param0, param1, null);
    }

    public ActionEvent(String action, Object param0, Object param1, Object param2) {
        this.action = action;
        this.param0 = param0;
        this.param1 = param1;
        this.param2 = param2;
    }
}
