/*
 * Enumerates two cache entry kinds, each carrying a file extension that toString returns
 * unchanged.
 */
package app.compat;

public enum CacheEntryKey {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheEntryKey(String str) {
        this.extension = str;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
