// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one danmaku
// (a text item of the barrage) with its time and look.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays at the top. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public Object tag;
    public int padding;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int borderColor;
    public GlobalFlagValues flags;
    public float paintWidth;
    public float paintHeight;

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
