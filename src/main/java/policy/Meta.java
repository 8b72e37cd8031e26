/*
 * Marker for annotation types only; without @Retention, it has class retention and is invisible to
 * reflection.
 */
package policy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface Meta {}
