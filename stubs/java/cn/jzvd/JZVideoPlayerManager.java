// Stand-in for JiaoZiVideoPlayer's JZVideoPlayerManager (cn.jzvd.JZVideoPlayerManager): the one player in use.
package cn.jzvd;

public class JZVideoPlayerManager {
    public static JZVideoPlayer current;

    // null when no player has been started
    public static JZVideoPlayer getCurrentJzvd() {
        return current;
    }
}
