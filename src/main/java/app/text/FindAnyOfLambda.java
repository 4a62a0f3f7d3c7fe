/*
 * Finds, within a character sequence, the earliest position at or after a start index where any of
 * a list of delimiters occurs, as a two-argument Kotlin lambda. A case-sensitive search for a
 * single delimiter goes straight to indexOf. Every other case scans positions one by one and tries
 * the delimiters in list order at each position. The labelled block collects the position and
 * delimiter, and only at the end is the delimiter turned into its length.
 */
package app.text;

import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class FindAnyOfLambda extends Lambda implements Function2 {
    public final List delimiters;
    public final boolean ignoreCase;

    // Returns the index and length of the first delimiter found at or after startIndex, or null.
    @Override
    public Object invoke(Object $receiver, Object startIndex) {
        CharSequence sequence = (CharSequence) $receiver;
        int startIndex2 = ((Number) startIndex).intValue();
        Intrinsics.checkNotNullParameter(sequence, "$receiver");
        List delimitersList = this.delimiters;
        boolean ignoreCaseFlag = this.ignoreCase;
        Pair result = null;
        Pair pair;
        search:
        {
            // The fast path is taken only for exactly one delimiter without case folding, and
            // startIndex is passed to indexOf unclamped.
            if (!ignoreCaseFlag && delimitersList.size() == 1) {
                String single = (String) CollectionsKt.single(delimitersList);
                int index3 = StringsKt.indexOf(sequence, single, startIndex2, false);
                if (index3 >= 0) {
                    pair = new Pair<>(index3, single);
                } else {
                    pair = null;
                }
            } else {
                // Negative starts are clamped to 0. The range runs up to length inclusive, so an
                // empty delimiter can still match at the very end; a start beyond length gives an
                // empty range and a null result.
                int startIndex3 = startIndex2 < 0 ? 0 : startIndex2;
                IntProgression intRange = new IntRange(startIndex3, sequence.length());
                // A String receiver uses the String overload of regionMatches, and any other
                // CharSequence goes through regionMatchesImpl with the same scan.
                if (sequence instanceof String) {
                    int index = intRange.getFirst();
                    int last = intRange.getLast();
                    int step = intRange.getStep();
                    if (step >= 0 ? index <= last : index >= last) {
                        while (true) {
                            // Delimiters are tried in list order and the first match wins, not the
                            // longest: with a and ab on xab from 0, position 1 yields the pair (1,
                            // a).
                            Iterator it = delimitersList.iterator();
                            Object obj2;
                            String str;
                            do {
                                if (!it.hasNext()) {
                                    obj2 = null;
                                    break;
                                }
                                obj2 = it.next();
                                str = (String) obj2;
                            } while (!StringsKt.regionMatches(str, 0, (String) sequence, index, str.length(), ignoreCaseFlag));
                            String str2 = (String) obj2;
                            if (str2 != null) {
                                pair = new Pair<>(index, str2);
                                break search;
                            }
                            // The loop ends only after testing last itself, so the final index is
                            // included.
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                        pair = null;
                    } else {
                        pair = null;
                    }
                } else {
                    int index2 = intRange.getFirst();
                    int last2 = intRange.getLast();
                    int step2 = intRange.getStep();
                    if (step2 >= 0 ? index2 <= last2 : index2 >= last2) {
                        while (true) {
                            Iterator it3 = delimitersList.iterator();
                            Object obj3;
                            String it4;
                            do {
                                if (!it3.hasNext()) {
                                    obj3 = null;
                                    break;
                                }
                                obj3 = it3.next();
                                it4 = (String) obj3;
                            } while (!StringsKt.regionMatchesImpl(it4, 0, sequence, index2, it4.length(), ignoreCaseFlag));
                            String str3 = (String) obj3;
                            if (str3 != null) {
                                pair = new Pair<>(index2, str3);
                                break search;
                            }
                            if (index2 == last2) {
                                break;
                            }
                            index2 += step2;
                        }
                        pair = null;
                    } else {
                        pair = null;
                    }
                }
            }
        }
        if (pair != null) {
            // The delimiter is replaced by its length, so the example above returns (1, 1).
            result = new Pair<>(pair.getFirst(), ((String) pair.getSecond()).length());
        }
        return result;
    }

    public FindAnyOfLambda(List delimiters, boolean ignoreCase) {
        // Arity 2 matches the receiver and the start index that invoke takes.
        super(2);
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }
}
