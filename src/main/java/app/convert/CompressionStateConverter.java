/*
 * Converts between CompressionState and its plain string names in both directions, without relying
 * on Enum.name or valueOf.
 */
package app.convert;

import com.draranor.image_compressor._enums.CompressionState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class CompressionStateConverter {
    /**
     * A null or unrecognised string falls back to QUEUED instead of failing, so text such as
     * "DONE" reads back as QUEUED.
     */
    public final CompressionState fromString(String str) {
        if (str != null) {
            switch (str) {
                case "FAILED":
                    return CompressionState.FAILED;
                case "QUEUED":
                    return CompressionState.QUEUED;
                case "PROCESSING":
                    return CompressionState.PROCESSING;
                case "SUCCESS":
                    return CompressionState.SUCCESS;
            }
        }
        return CompressionState.QUEUED;
    }

    /**
     * Maps by ordinal, so the names assume the enum declares QUEUED, FAILED, SUCCESS and
     * PROCESSING in that order; reordering the enum changes the output.
     */
    public final String toName(CompressionState compressionState) {
        Intrinsics.checkNotNullParameter(compressionState, "compressionState");
        int ordinal = compressionState.ordinal();
        if (ordinal == 0) {
            return "QUEUED";
        }
        if (ordinal == 1) {
            return "FAILED";
        }
        if (ordinal == 2) {
            return "SUCCESS";
        }
        // An ordinal above 3 throws NoWhenBranchMatchedException.
        if (ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        }
        return "PROCESSING";
    }
}
