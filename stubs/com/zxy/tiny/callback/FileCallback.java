// Stand-in for Tiny's (com.zxy.android:tiny) file callback.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
