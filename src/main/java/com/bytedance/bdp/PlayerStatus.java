package com.bytedance.bdp;

/**
 * A player's state (PlayerControl.getStatus).
 */
public class PlayerStatus {
}
