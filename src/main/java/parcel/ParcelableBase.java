/*
 * Base for ParcelableObject types that fixes describeContents at 0, meaning the parcel holds no
 * file descriptors.
 */
package parcel;

public abstract class ParcelableBase implements ParcelableObject {

  @Override
  public final int describeContents() {
    return 0;
  }

}
