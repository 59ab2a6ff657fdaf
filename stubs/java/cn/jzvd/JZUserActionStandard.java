// Stand-in for JiaoZiVideoPlayer's JZUserActionStandard (cn.jzvd.JZUserActionStandard): the events of the standard
// player's own controls.
package cn.jzvd;

public interface JZUserActionStandard extends JZUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
