/*
 * Supplies the game engine with file bytes by path, passing each read to StreamLoader.loadBytes.
 */
package com.tt.miniapp;

import com.he.loader.TTAppLoader;
import com.tt.miniapp.streamloader.StreamLoader;

/**
 * The game engine's reader of the running game's package: its files come from the installed
 * package (StreamLoader).
 */
public class GameResourceLoader implements TTAppLoader.ResourceReader {
    @Override
    public byte[] read(String path) {
        return StreamLoader.loadBytes(path);
    }
}
