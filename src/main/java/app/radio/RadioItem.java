/*
 * Mutable holder for one radio option: a title, a backendValue and a selected flag. Two items are
 * equal only when all three fields match.
 */
package app.radio;

import kotlin.jvm.internal.Intrinsics;

public final class RadioItem {


    public String title;


    public String backendValue;


    public boolean selected;

    @Override
    public boolean equals( Object o) {
        if (this == o) {
            return true;
        } else if(!(o instanceof RadioItem)) {
            return false;
        } else {
            RadioItem other = (RadioItem)o;
            // Intrinsics.areEqual treats two nulls as equal, so items with null titles or values
            // still compare without throwing.
            if(!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if(!Intrinsics.areEqual(this.backendValue, other.backendValue)) {
                return false;
            } else {
                return this.selected == other.selected;
            }
        }
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 between fields, with null counting as 0. Since the fields are mutable,
        // changing one after the item is placed in a hash-based collection changes its hash.
        int result = title == null ? 0 : title.hashCode();
        result = result * 31 + (backendValue == null ? 0 : backendValue.hashCode());
        return result * 31 + (selected ? 1 : 0);
    }


    @Override
    public String toString() {
        return "RadioItem(title=" + title + ", backendValue=" + backendValue + ", selected=" + selected + ")";
    }
}
