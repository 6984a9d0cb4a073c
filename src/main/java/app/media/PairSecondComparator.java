/*
 * Orders kotlin Pair values by their Integer second element, largest first.
 */
package app.media;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.Pair;

public final class PairSecondComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // The arguments are swapped: for seconds 3 and 5 this computes compareValues(5, 3) > 0, so
        // the pair with 5 sorts first.
        return ComparisonsKt.compareValues(( Integer) ((Pair)b).getSecond(), ( Integer) ((Pair)a).getSecond());
    }
}
