/*
 * Groups the image files found in one folder under that folder's title and location, as an
 * immutable value whose equality, hash and text form come from those three fields. The constructor
 * rejects null for each argument, so the later methods can call hashCode on them without null
 * checks.
 */
package app.compressor.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FolderItemModel extends ModelBase {
    public final String title;
    public final String location;
    public final List<ImageFile> files;

    public FolderItemModel(String title, String location, List<ImageFile> files) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(files, "files");
        this.title = title;
        this.location = location;
        this.files = files;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FolderItemModel)) {
            return false;
        }

        FolderItemModel that = (FolderItemModel) other;

        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.location, that.location)) {
            return false;
        }

        // The files comparison uses the list's own equals, so two models with equal files in the
        // same order match even when they hold different list objects.
        if (!Intrinsics.areEqual(this.files, that.files)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((title * 31) + location) * 31 + files over the same fields equals compares;
        // because a list's hash follows its elements, changing the list afterwards changes this
        // value.
        int h = this.title.hashCode() * 31;
        h = (h + this.location.hashCode()) * 31;
        h = h + this.files.hashCode();
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb_2 = new StringBuilder();
        sb_2.append("FolderItemModel(title=");
        sb_2.append(this.title);
        sb_2.append(", location=");
        sb_2.append(this.location);
        sb_2.append(", files=");
        sb_2.append(this.files);
        sb_2.append(')');
        return sb_2.toString();
    }
}
