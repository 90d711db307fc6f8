/*
 * Empty subclass of the Getui SDK's PushService that inherits its behavior unchanged.
 */
package com.obbevel.mygold.service;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {
}
