package app.flow;

import annotations.NotNull;
import annotations.Nullable;
import coroutines.Continuation;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import internal.LowPriorityInOverloadResolution;
import kotlin.BuilderInference;
import kotlin.SinceKotlin;
import kotlin.Unit;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FlowKt extends FlowUtils {
    private FlowKt() {
    }

    @NotNull
    public static <T> Flow<T> emptyFlow() {
        return FlowOps.emptyFlow();
    }

    @NotNull
    public static <T> HashSet<T> toHashSet(@NotNull Flow<? extends T> flow) {
        return FlowUtils.toHashSet(flow);
    }

    @NotNull
    public static <T> List<T> toList(@NotNull Flow<? extends T> flow) {
        return FlowUtils.toList(flow);
    }

    @NotNull
    @SinceKotlin(version = "1.3")
    public static <T> Iterator<T> buildIterator(@NotNull @BuilderInference Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return FlowBuilders.buildIterator(block);
    }

    @NotNull
    @SinceKotlin(version = "1.3")
    public static <T> Flow<T> flow(@NotNull @BuilderInference Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return FlowBuilders.flow(block);
    }

    @NotNull
    public static <T> Iterable<T> asIterable(@NotNull Flow<? extends T> flow) {
        return FlowUtils.asIterable(flow);
    }

    public static <T> int count(@NotNull Flow<? extends T> flow) {
        return FlowUtils.count(flow);
    }

    @NotNull
    public static <T, R> Flow<R> map(@NotNull Flow<? extends T> mapList, @NotNull Function1<? super T, ? extends R> transform) {
        return FlowUtils.map(mapList, transform);
    }

    public static <T> T first(@NotNull Flow<? extends T> mapList) {
        return FlowUtils.first(mapList);
    }

    public static String joinToString(Flow mapList, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1 transform, int mask, Object marker) throws IOException {
        return FlowUtils.joinToString(mapList, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    @NotNull
    public static <T> Flow<T> generate(@NotNull Function0<? extends T> mapList, @NotNull Function1<? super T, ? extends T> transform) {
        return FlowOps.generate(mapList, transform);
    }

    @NotNull
    @LowPriorityInOverloadResolution
    public static <T> Flow<T> iterate(@Nullable T def, @NotNull Function1<? super T, ? extends T> transform) {
        return FlowOps.iterate(def, transform);
    }

    @NotNull
    public static <T> Flow<T> distinctUntilChanged(@NotNull Flow<? extends T> flow) {
        return FlowOps.removeDuplicates(flow);
    }
}
