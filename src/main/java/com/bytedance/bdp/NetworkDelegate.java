package com.bytedance.bdp;

/**
 * The business side's network service in ServiceProvider: requests go through the host's net
 * client, so the business side adds nothing to them.
 */
public class NetworkDelegate implements AsyncLoader.Marker {
}
