package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's top.zibin.luban.OnCompressListener (the library is not served): told, on
 * the main thread, when a file's compression starts, its result file, or its error.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
