/*
 * Reads and writes nullable Parcelables in AIDL form. An int flag comes first, 0 for null and 1
 * for present, and the value's own fields follow only when the flag is 1.
 */
package ipc;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelables in AIDL calls: a presence flag, then the value. */
public class ParcelUtils {
    /**
     * Private constructor: the class holds only static helpers and has no instances.
     */
    private ParcelUtils() {
    }

    public static <T extends Parcelable> T createFromParcel(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag is consumed first; the creator then reads the value from the same position.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeToParcel(Parcel parcel, Parcelable value) {
        write(parcel, value, 0);
    }

    public static void writeReturnValue(Parcel parcel, Parcelable value) {
        // This flag tells the value it is being written as a call's return value.
        write(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    private static void write(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }
}
