/*
 * Generic one-method interface whose get returns a T, so it can serve as a lambda target.
 */
package annotation;

public interface Supplier<T> {

    /**
     * 获取对象
     */
    T get();
}
