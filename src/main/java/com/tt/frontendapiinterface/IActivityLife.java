/*
 * Lets APIs turn the activity's keep-screen-on state on or off.
 */
package com.tt.frontendapiinterface;

/**
 * The activity the running app shows in, as its APIs change it.
 */
public interface IActivityLife {
    void setKeepScreenOn(boolean keepScreenOn);
}
