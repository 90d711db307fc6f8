package com.obbevel.mygold.message;

/**
 * Posted when an ad or reward dialog takes the screen: the video screens pause playback.
 */
public class RewardGotEvent {
}
