/*
 * Carries the required imageData navigation argument. fromBundle checks that the key exists, that
 * PreviewScreenData can be stored in a Bundle and that the value is non-null, and only then does
 * the constructor store it. Implementing Serializable lets whole lists of these args be put in a
 * Bundle, as ImagePreviewFragment does with an ArrayList.
 */
package app.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import com.draranor.image_compressor.models.PreviewScreenData;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PreviewScreenArgs implements NavArgs, Serializable {
    public final PreviewScreenData imageData;

    public static final PreviewScreenArgs fromBundle(Bundle bundle) {
        PreviewScreenData previewScreenData;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PreviewScreenArgs.class.getClassLoader());
        if (!bundle.containsKey("imageData")) {
            throw new IllegalArgumentException("Required argument \"imageData\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(PreviewScreenData.class) || Serializable.class.isAssignableFrom(PreviewScreenData.class)) {
            // bundle.get returns an untyped value, so a value of another type stored under this
            // key fails the cast with a ClassCastException.
            previewScreenData = (PreviewScreenData) bundle.get("imageData");
            if (previewScreenData == null) {
                throw new IllegalArgumentException("Argument \"imageData\" is marked as non-null but was passed a null value.");
            }
            return new PreviewScreenArgs(previewScreenData);
        } else {
            throw new UnsupportedOperationException(PreviewScreenData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public PreviewScreenArgs(PreviewScreenData previewScreenData) {
        Intrinsics.checkNotNullParameter(previewScreenData, "imageData");
        this.imageData = previewScreenData;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewScreenArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageData, ((PreviewScreenArgs) obj).imageData)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.imageData.hashCode();
    }

    public String toString() {
        return "PreviewScreenArgs(imageData=" + this.imageData + ')';
    }
}
