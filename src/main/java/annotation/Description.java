/*
 * Runtime-visible annotation holding one optional text value that defaults to empty, with no
 * @Target restriction.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotationMarker
public @interface Description {
    String value() default "";
}
