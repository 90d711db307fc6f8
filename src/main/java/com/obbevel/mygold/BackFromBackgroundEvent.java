package com.obbevel.mygold;

/**
 * Posted when MainActivityV2 comes back after more than 3 minutes in the background; it has no members.
 */
public class BackFromBackgroundEvent {
}
