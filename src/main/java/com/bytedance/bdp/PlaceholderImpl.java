package com.bytedance.bdp;

/**
 * Task implementation that does nothing when run: a stand-in where a task is required and none
 * is given.
 */
public class PlaceholderImpl implements Task {
    @Override
    public void execute() {
    }
}
