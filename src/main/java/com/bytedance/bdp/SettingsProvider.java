/*
 * Supplies the SettingsHolder that a loader reads settings from; it has one getter and no other
 * state.
 */
package com.bytedance.bdp;

/**
 * Where SettingsLoader takes the settings from once they are ready.
 */
public interface SettingsProvider {
    SettingsHolder getSettings();
}
