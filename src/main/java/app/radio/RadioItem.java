package app.radio;

import i.r.b.Intrinsics;

/**
 * Holds one radio option's title, backend value and selected flag.
 */
public final class RadioItem {


    public String title;


    public String backendValue;


    public boolean selected;

    @Override
    public boolean equals( Object o) {
        // The same reference is always equal.
        if (this == o) {
            return true;
        } else if(!(o instanceof RadioItem)) {
            return false;
        } else {
            RadioItem other = (RadioItem)o;
            if(!Intrinsics.a((Object) (null), other.title)) {
                return false;
            } else if(!Intrinsics.a((Object) (null), other.backendValue)) {
                return false;
            } else {
                return !other.selected;
            }
        }
    }

    @Override
    public int hashCode() {
        throw null;
    }


    @Override
    public String toString() {
        return "RadioItem(title=null, backendValue=null, selected=false)";
    }
}
