package com.bytedance.bdp;

/**
 * Task implementation with no members of its own.
 */
public class PlaceholderImpl implements Task {

}
