/*
 * Downloads and applies skin archives for the skin-support library. Each skin is stored in the
 * library's skin directory under a file named by its id, so isSkinDownloaded is only a file check.
 * applySkin loads a skin that is present. Otherwise it downloads the skin through
 * FileDownloadUtils, with progress shown through DownloadProgressUtils, and then calls itself
 * again.
 */
package cc.daldalio.tarot.uitls;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinFileUtils;

public class SkinUtils {

    public static boolean isSkinDownloaded(Context context, Skin skin) {
        return getSkinFile(context, skin).exists();
    }

    public static File getSkinFile(Context context, Skin skin) {
        // The id is used as the file name, so it must be a valid file name and distinct for each
        // skin. Two skins with one id share a file.
        return new File(SkinFileUtils.getSkinDir(context), skin.getId());
    }

    public static void downloadSkin(Context context, Skin skin,
                                    @Nullable DownloadProgressUtils.Progressable progressable,
                                    @Nullable FileDownloadUtils.DownloadCallback callback) {
        // A null identifier lets FileDownloadUtils pick a random one, so this task is not looked
        // up later. The wrapper drives progressable and forwards each event to callback.
        FileDownloadUtils.downloadFile(null, FileUtils.getAvailableCacheDirectory(context), skin
                        .getArchiveUrl(),
                getSkinFile(context, skin), DownloadProgressUtils
                        .showDownloadProgress(progressable,
                                callback));
    }

    /**
     * 使用皮肤
     *
     * @param listener 如果皮肤已经下载，那么该监听将不在进度条展示时使用，否则用来监听加载
     */
    public static void applySkin(Context context, Skin skin,
                                 @Nullable DownloadProgressUtils.Progressable progressable,
                                 @Nullable SkinCompatManager.SkinLoaderListener listener) {


        // If the skin is not downloaded, it is downloaded and this method runs again. Success is
        // posted only after the rename, so the second call finds the file and loads it. A null
        // skin fails as a download would.
        if (skin == null) {
            if (listener != null) {
                listener.onFailed("download failed");
            }
        } else if (!isSkinDownloaded(context, skin)) {
            // The wrapper already shows progress through progressable, so onProgress here is
            // empty. These callbacks arrive on the main thread.
            downloadSkin(context, skin, progressable,
                    new FileDownloadUtils.DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            applySkin(context, skin, progressable, listener);
                        }

                        @Override
                        public void onError(Exception exception) {
                            if (listener != null) {
                                listener.onFailed("download failed");
                            }
                        }

                        @Override
                        public void onProgress(long downloadedLength, long totalLength) {
                            // 什么都不做，控制UI进度就行
                        }
                    });
        } else {
            // Loads by id, the same name getSkinFile gives the archive. listener receives the
            // library's load result.
            SkinCompatManager.getInstance().loadSkin(skin.getId(), listener);
        }
    }

    public interface Skin {
        String getId();

        String getArchiveUrl();
    }
}
