package policy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation that names the type an annotation can be applied to.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Applicable {

    /**
     * The applicable type. Defaults to {@link Object Object.class}.
     */
    Class<?> applicableTo() default Object.class;
}
