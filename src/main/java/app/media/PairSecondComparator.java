package app.media;

import f.e.b.c.i0.k_2;

import java.util.Comparator;

import kotlin.Pair;

public final class PairSecondComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be Pairs holding an Integer second, or the casts throw; b is passed
        // before a.
        return k_2.W(( Integer) ((Pair)b).getSecond(), ( Integer) ((Pair)a).getSecond());
    }
}
