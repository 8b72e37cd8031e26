package app.coroutines;

import ce.l_2;
import ce.p_2;

import kotlin.SinceKotlin;
import kotlin.Unit;

import Rd.f_2;

import annotations.NonNull2;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsBase {
  private CoroutineIntrinsicsKt() {
  }

  @NonNull2
  public static Object getCoroutineSuspended() {
    return CoroutineIntrinsicsBase.getCoroutineSuspended();
  }

  @NonNull2
  @SinceKotlin(
      version = "1.3"
  )
  public static <T> f_2<T> createCoroutine(@NonNull2 f_2<? super T> completion) {
    return AppChecks.createCoroutine(completion);
  }

  @NonNull2
  @SinceKotlin(
      version = "1.3"
  )
  public static <T> f_2<Unit> createCoroutineFromBlock(@NonNull2 l_2<? super f_2<? super T>, ? extends Object> block, @NonNull2 f_2<? super T> completion) {
    return AppChecks.createCoroutineFromBlock(block, completion);
  }

  @NonNull2
  @SinceKotlin(
      version = "1.3"
  )
  public static <R, T> f_2<Unit> createCoroutineWithReceiver(@NonNull2 p_2<? super R, ? super f_2<? super T>, ? extends Object> block, R receiver, @NonNull2 f_2<? super T> completion) {
    return AppChecks.createCoroutineWithReceiver(block, receiver, completion);
  }
}
