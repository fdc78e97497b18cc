// Stand-in for DanmakuFlameMaster's global flags (master.flame.danmaku.danmaku.model) that a
// DanmakuContext gives to its danmakus; the stand-in renderer reads none.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {
}
