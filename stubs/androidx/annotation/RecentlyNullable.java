// Stand-in for the Android SDK's compile-time nullness marker (it ships in the SDK's android.jar only).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
