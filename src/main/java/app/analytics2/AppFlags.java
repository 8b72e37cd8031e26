/*
 * A package-wide static switch, false until some code sets it.
 */
package app.analytics2;

class AppFlags {
    static boolean ready;
}
