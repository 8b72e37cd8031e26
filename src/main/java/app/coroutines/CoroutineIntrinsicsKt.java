/*
 * Exposes Kotlin coroutine intrinsics to Java callers as static methods, each a single call into
 * IntrinsicsKt. The two block-based methods return a continuation that has not started; resuming
 * it with Unit runs the block, with or without a receiver, and the outcome goes to completion.
 */
package app.coroutines;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CoroutineIntrinsicsKt {
  private CoroutineIntrinsicsKt() {
  }

  @NotNull
  public static Object getCoroutineSuspended() {
    // Returns the marker a suspending function gives back to signal that it suspended instead of
    // producing a result.
    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
  }

  @NotNull
  @SinceKotlin(
      version = "1.3"
  )
  public static <T> Continuation<T> createCoroutine(@NotNull Continuation<? super T> completion) {
    // Creates nothing new: it returns the continuation wrapped by its context's interceptor, or
    // the same continuation if there is none.
    return IntrinsicsKt.intercepted(completion);
  }

  @NotNull
  @SinceKotlin(
      version = "1.3"
  )
  public static <T> Continuation<Unit> createCoroutineFromBlock(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
    // The returned continuation is not intercepted, so resuming it runs the block on the caller's
    // thread.
    return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
  }

  @NotNull
  @SinceKotlin(
      version = "1.3"
  )
  public static <R, T> Continuation<Unit> createCoroutineWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion) {
    return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
  }
}
