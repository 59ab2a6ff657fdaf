// Stand-in for Glide's DataSource (com.bumptech.glide.load.DataSource): where a loaded picture came from.
package com.bumptech.glide.load;

public enum DataSource {
    // A file, a resource or a content URI on the device
    LOCAL,
    // Fetched over http(s)
    REMOTE,
    // An http picture read back from the disk cache
    DATA_DISK_CACHE
}
