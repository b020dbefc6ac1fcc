/*
 * Holds one File, which is passed to d_2.s when constructed, and returns it from get. b reports
 * the file's runtime class, C returns the constant 1 and a does nothing.
 */
package app.loader;

import java.io.File;

import s7.w_2;

import yc.d_2;

public final class FileFetcher implements w_2 {
    public final Object file;

    public FileFetcher(File file) {
        d_2.s(file);
        this.file = file;
    }

    @Override
    public final int C() {
        return 1;
    }

    @Override
    public final void a() {
    }

    @Override
    public final Class<File> b() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
