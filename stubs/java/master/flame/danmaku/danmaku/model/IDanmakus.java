// Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model): a set of
// danmakus, earliest first.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    void addItem(BaseDanmaku item);

    /**
     * The earliest danmaku, or null when empty.
     */
    BaseDanmaku first();

    /**
     * The danmakus whose time has come at the given stream time.
     */
    IDanmakus until(long time);
}
