package com.tt.frontendapiinterface;

/**
 * Base of the asynchronous JS API handlers (AppServiceProvider.HandlerFactory.createApiHandler).
 */
public abstract class BaseApiHandler {
}
