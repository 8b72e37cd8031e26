/*
 * Static wrappers that let Java code use Kotlin's lazy Sequence operations, each forwarding its
 * arguments to the matching SequencesKt function and returning its result as is. The builders and
 * generators (flow, buildIterator, generate, iterate) and the map step only describe elements; no
 * supplied function runs until a terminal call such as toList, toHashSet, count, first or
 * joinToString walks the sequence.
 */
package app.flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.BuilderInference;
import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.internal.LowPriorityInOverloadResolution;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;
import kotlin.sequences.SequencesKt;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FlowKt {
    private FlowKt() {
    }

    @NotNull
    public static <T> Sequence<T> emptyFlow() {
        // Yields no elements, so count returns 0 on it and first throws NoSuchElementException.
        return SequencesKt.emptySequence();
    }

    @NotNull
    public static <T> HashSet<T> toHashSet(@NotNull Sequence<? extends T> flow) {
        // Elements equal by equals and hashCode collapse into one entry, so a sequence 1, 2, 1
        // gives a set of size 2.
        return SequencesKt.toHashSet(flow);
    }

    @NotNull
    public static <T> List<T> toList(@NotNull Sequence<? extends T> flow) {
        return SequencesKt.toList(flow);
    }

    @NotNull
    @SinceKotlin(version = "1.3")
    public static <T> Iterator<T> buildIterator(@NotNull @BuilderInference Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The block runs as a suspending generator: each yield hands out one element and suspends
        // until the next hasNext or next call resumes it.
        return SequencesKt.iterator(block);
    }

    @NotNull
    @SinceKotlin(version = "1.3")
    public static <T> Sequence<T> flow(@NotNull @BuilderInference Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // Same builder as buildIterator, but each new iteration of the returned sequence runs the
        // block again from its start.
        return SequencesKt.sequence(block);
    }

    @NotNull
    public static <T> Iterable<T> asIterable(@NotNull Sequence<? extends T> flow) {
        // Every loop over the returned Iterable starts a fresh iteration of the sequence.
        return SequencesKt.asIterable(flow);
    }

    public static <T> int count(@NotNull Sequence<? extends T> flow) {
        // Walks every element, so on an endless sequence from iterate or generate it never
        // returns.
        return SequencesKt.count(flow);
    }

    @NotNull
    public static <T, R> Sequence<R> map(@NotNull Sequence<? extends T> mapList, @NotNull Function1<? super T, ? extends R> transform) {
        // Lazy: transform is applied to an element only when a consumer pulls that element.
        return SequencesKt.map(mapList, transform);
    }

    public static <T> T first(@NotNull Sequence<? extends T> mapList) {
        // Throws NoSuchElementException on an empty sequence.
        return SequencesKt.first(mapList);
    }

    public static String joinToString(Sequence mapList, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1 transform, int mask, Object marker) throws IOException {
        // Kotlin's form for a call with default arguments: each bit of the mask takes the default
        return SequencesKt.joinToString(mapList, (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : transform);
    }

    @NotNull
    public static <T> Sequence<T> generate(@NotNull Function0<? extends T> mapList, @NotNull Function1<? super T, ? extends T> transform) {
        // The seed function is called once for the first element, then transform computes each
        // next element from the previous one; the sequence ends when either returns null.
        return SequencesKt.generateSequence(mapList, transform);
    }

    @NotNull
    @LowPriorityInOverloadResolution
    public static <T> Sequence<T> iterate(@Nullable T def, @NotNull Function1<? super T, ? extends T> transform) {
        // A null def gives an empty sequence; otherwise def is the first element and transform's
        // null result ends it.
        return SequencesKt.generateSequence(def, transform);
    }

    @NotNull
    public static <T> Sequence<T> distinctUntilChanged(@NotNull Sequence<? extends T> flow) {
        // Drops every later repeat wherever it appears, not only next to its neighbour: 1, 1, 2, 1
        // yields 1, 2.
        return SequencesKt.distinct(flow);
    }
}
