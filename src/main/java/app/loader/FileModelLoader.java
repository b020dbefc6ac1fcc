/*
 * b accepts every model without inspecting it, and a casts the model to File and wraps it in a
 * FileFetcher, ignoring width, height and options.
 */
package app.loader;

import java.io.File;

import q7.h_2;
import q7.j_2;

import s7.w_2;

public final class FileModelLoader implements j_2 {

    @Override
    public final w_2 a(Object model, int width, int height, h_2 options) {
        File file = (File) model;
        return new FileFetcher(file);
    }

    @Override
    public final boolean b(Object model, h_2 options) {
        File file = (File) model;
        return true;
    }
}
