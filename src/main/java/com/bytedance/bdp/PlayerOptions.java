package com.bytedance.bdp;

/**
 * Options a player is given (PlayerControl.setOptions).
 */
public class PlayerOptions {
}
