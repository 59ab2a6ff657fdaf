// Stand-in for the GL effect library's effect type (media.MediaSource): despite its name it tells which effect a
// filter is, one constant per effect. A TimeRange keeps it, so a saved range says which effect it was.
package media;

public enum MediaSource {
    NONE, SWIRL, SCALE, BILATERAL, BLUR, MATRIX, SOUL_OUT, HUA_JUE, LIGHTING, GLITCH, SHAKE, VIGNETTE,
    FOUR_MIRROR, NINE_MIRROR, SIXTEEN_MIRROR
}
