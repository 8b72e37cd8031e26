package app.util2;

public final class Utils {
    private Utils() {
    }
}
