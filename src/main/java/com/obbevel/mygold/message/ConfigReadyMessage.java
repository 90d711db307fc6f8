package com.obbevel.mygold.message;

/**
 * Posted once per process when AppServer's config (fetched, cached or default) is ready to use.
 */
public class ConfigReadyMessage {
}
