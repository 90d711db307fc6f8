package com.bytedance.bdp;

/**
 * An ad the running app asks the host for.
 */
public class AdLoadModel {
}
