package policy;

import java.lang.annotation.Annotation;

import org.jetbrains.annotations.Nullable;

/**
 * Evaluates an annotation against a value and returns a {@link Verdict}.
 */
public interface Evaluator<A extends Annotation> {
    @Nullable
    Verdict evaluate(@Nullable A annotation, Object target);
}
