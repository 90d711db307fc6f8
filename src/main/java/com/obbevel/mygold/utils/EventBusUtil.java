/*
 * Registers or unregisters an object with the default EventBus only when its current registration
 * state differs, so repeated calls do nothing extra.
 */
package com.obbevel.mygold.utils;

public class EventBusUtil {
    public static void register(Object object){
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(object)){
            org.greenrobot.eventbus.EventBus.getDefault().register(object);
        }
    }

    public static void unregister(Object object){
        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(object)){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(object);
        }
    }
}
