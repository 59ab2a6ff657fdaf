// Stand-in for Google Mobile Ads' VideoController: the video of a native ad (none is ever loaded).
package com.google.android.gms.ads;

public class VideoController {
}
