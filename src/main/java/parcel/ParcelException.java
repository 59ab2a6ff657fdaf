/*
 * Runtime exception whose message adds the parcel's current position and data size, so a message
 * "bad tag" becomes "bad tag Parcel: pos=12 size=40".
 */
package parcel;

import android.os.Parcel;

public class ParcelException extends RuntimeException {

  public ParcelException(String message, Parcel parcel) {
    super(
            new StringBuilder(String.valueOf(message).length() + 41)
                    .append(message)
                    .append(" Parcel: pos=")
                    .append(parcel.dataPosition())
                    .append(" size=")
                    .append(parcel.dataSize())
                    .toString());
  }

}
