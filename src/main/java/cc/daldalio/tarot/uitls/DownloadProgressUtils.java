/*
 * Wraps a download callback so each event is passed on unchanged, and progress events also drive a
 * 0 to 100 indicator. Either argument may be null.
 */
package cc.daldalio.tarot.uitls;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

public class DownloadProgressUtils {

    public static FileDownloadUtils.DownloadCallback showDownloadProgress(
            @Nullable final Progressable progressable,
            @Nullable FileDownloadUtils.DownloadCallback callback) {

        return new FileDownloadUtils.DownloadCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onProgress(long downloadedLength, long totalLength) {
                if (callback != null) {
                    callback.onProgress(downloadedLength, totalLength);
                }

                // An unknown (-1) or zero total gives no percentage.
                if (progressable != null && totalLength > 0) {
                    // The percentage is truncated: 512 of 2048 gives 25, and 1023 of 2048 gives
                    // 49.95 and so 49.
                    int progress = (int) ((100f * downloadedLength) / totalLength);
                    progressable.setProgress(progress);
                }
            }
        };
    }


    /**
     * Receives whole percentages on whatever thread calls onProgress. When FileDownloadUtils
     * drives it, that is the main thread.
     */
    public interface Progressable {
        /**
         * @param progress 下载进度
         */
        void setProgress(@IntRange(from = 0L, to = 100L) int progress);
    }
}
