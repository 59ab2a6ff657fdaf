// Stand-in for Audience Network's Ad: the common type of its ad objects (listeners compare identities).
package com.facebook.ads;

public interface Ad {
}
