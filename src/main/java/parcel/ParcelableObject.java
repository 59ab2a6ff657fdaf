package parcel;

import android.os.Parcelable;

/** A Parcelable of the app's own; ParcelableBase fixes its contents flags. */
public interface ParcelableObject extends Parcelable {
}
