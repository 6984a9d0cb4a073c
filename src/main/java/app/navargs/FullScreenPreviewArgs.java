/*
 * Carries the single navigation argument imagePath. fromBundle reads it from a Bundle and fails
 * fast, and the constructor rejects null, so every instance holds a non-null path that equals,
 * hashCode and toString rely on.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenPreviewArgs implements NavArgs {
    public final String imagePath;

    public static final FullScreenPreviewArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(FullScreenPreviewArgs.class.getClassLoader());
        // A bundle without the key throws here; a key that is present but mapped to null passes
        // this check and throws further down instead.
        if (!bundle.containsKey("imagePath")) {
            throw new IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("imagePath");
        if (string != null) {
            return new FullScreenPreviewArgs(string);
        }
        throw new IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.");
    }

    public FullScreenPreviewArgs(String str) {
        Intrinsics.checkNotNullParameter(str, "imagePath");
        this.imagePath = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullScreenPreviewArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imagePath, ((FullScreenPreviewArgs) obj).imagePath)) {
            return false;
        }
        return true;
    }

    /**
     * The constructor refuses null, so imagePath is always set here; two args built from "a.jpg"
     * are equal and share this hash.
     */
    public int hashCode() {
        return this.imagePath.hashCode();
    }

    public String toString() {
        return "FullScreenPreviewArgs(imagePath=" + this.imagePath + ')';
    }
}
