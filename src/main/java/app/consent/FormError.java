/*
 * Immutable error value that pairs an int code with a message. The consent load, update and
 * dismiss listeners receive it.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FormError {
    /**
     * These codes are source-retained, and the constructor takes any int, so a code outside 1 to 4
     * is not rejected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FormErrorCode {
        int FORM_UNAVAILABLE = 2;
        int INTERNAL_ERROR = 1;
        int NOT_READY = 3;
        int TIME_OUT = 4;
    }

    private final int errorCode;

    private final String message;

    public FormError(int errorCode, @RecentlyNonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @RecentlyNonNull
    public String getMessage() {
        return this.message;
    }
}
