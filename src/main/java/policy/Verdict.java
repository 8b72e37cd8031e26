package policy;

/**
 * Result of an {@link Evaluator}.
 */
public enum Verdict {

    ALWAYS,

    UNKNOWN,

    MAYBE,

    NEVER
}
