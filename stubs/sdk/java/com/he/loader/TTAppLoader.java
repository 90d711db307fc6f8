// Stand-in for the Helium engine's package loader (com.he.loader.TTAppLoader), shipped with the
// engine's native libraries and not rebuilt here: the engine reads the game package's files
// through it, and it asks the runtime's reader for them.
package com.he.loader;

public class TTAppLoader {
    /** Reads one file of the running game's package; null when the package has no such file. */
    public interface ResourceReader {
        byte[] read(String path);
    }

    private final ResourceReader reader;

    public TTAppLoader(ResourceReader reader) {
        this.reader = reader;
    }

    public byte[] loadBytes(String path) {
        return reader.read(path);
    }
}
