// Stand-in for Glide's DataSource (com.bumptech.glide.load.DataSource): where a loaded picture came from. It is an
// imagesource.SourceKind for the readable listener.
package com.bumptech.glide.load;

import imagesource.SourceKind;

public enum DataSource implements SourceKind {
    // A file, a resource or a content URI on the device
    LOCAL,
    // Fetched over http(s)
    REMOTE,
    // An http picture read back from the disk cache
    DATA_DISK_CACHE
}
