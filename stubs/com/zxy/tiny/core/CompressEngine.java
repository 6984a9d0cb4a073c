// Stand-in for Tiny's (com.zxy.android:tiny) source holder.
package com.zxy.tiny.core;

public final class CompressEngine {
    final Object source;

    public CompressEngine(Object source) {
        this.source = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(source);
    }
}
