// Stand-in for ijkplayer (not served by any registry): its native library hooks. There is no native
// player here; loading and profiling do nothing.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer implements IMediaPlayer {

    /** Loads native libraries in the real player. */
    public interface IjkLibLoader {
    }

    public static void loadLibrariesOnce(IjkLibLoader loader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
