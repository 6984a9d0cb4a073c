/*
 * Pairs a drawable resource id with a title for one purchase feature entry; both fields are public
 * and mutable, and the implicit constructor leaves them at 0 and null.
 */
package app.compressor.model;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFeatureItem {
    public int drawableRes;
    public String title;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PurchaseFeatureItem)) {
            return false;
        }

        PurchaseFeatureItem that = (PurchaseFeatureItem) other;

        if (that.drawableRes != 0) {
            return false;
        }

        if (!Intrinsics.areEqual(null, that.title)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        throw null;
    }

    public String toString() {
        return "PurchaseFeatureItem(drawableRes=0, title=null)";
    }
}
