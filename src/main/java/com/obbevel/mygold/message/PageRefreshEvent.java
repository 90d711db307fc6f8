package com.obbevel.mygold.message;

/**
 * Posted when an ad or reward dialog has closed: the video screens resume playback.
 */
public class PageRefreshEvent {
}
