// Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android): a set
// of danmakus kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public void addItem(BaseDanmaku item) {
        int i = mItems.size();
        while (i > 0 && mItems.get(i - 1).getTime() > item.getTime()) {
            i--;
        }
        mItems.add(i, item);
    }

    @Override
    public BaseDanmaku first() {
        return mItems.isEmpty() ? null : mItems.get(0);
    }

    @Override
    public Danmakus until(long time) {
        Danmakus result = new Danmakus();
        for (BaseDanmaku item : mItems) {
            if (item.getTime() <= time) {
                result.mItems.add(item);
            }
        }
        return result;
    }
}
