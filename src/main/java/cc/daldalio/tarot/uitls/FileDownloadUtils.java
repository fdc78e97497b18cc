package cc.daldalio.tarot.uitls;

import android.support.annotation.Nullable;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloadUtils {

    private static final int SEGMENT_SIZE = 8 * 1024;

    private static OkHttpClient sHttpClient = new OkHttpClient();

    /**
     * Tasks still running, keyed by identifier; each task removes itself when run ends.
     */
    private static Map<String, FileDownloadTask> sTasks = new ConcurrentHashMap<>();

    /**
     * 下载文件，如果文件已经存在，则作为缓存存储
     *
     * @param identifier        标识
     * @param tempFileDirectory 临时文件路径
     * @param url               下载url
     * @param storeFile         缓存文件
     */
    public static Pair<String, FileDownloadTask> downloadFile(String identifier,
                                                              File tempFileDirectory,
                                                              String url, File storeFile,
                                                              @Nullable DownloadCallback callback) {

        FileDownloadTask task = new FileDownloadTask(tempFileDirectory, url, storeFile, callback);

        ExecutorUtils.execute(task);

        // A null identifier gets a random UUID, returned in the pair.
        if (identifier == null) {
            identifier = UUID.randomUUID().toString();
        }

        sTasks.put(identifier, task);

        return Pair.create(identifier, task);
    }

    /**
     * Returns null for unknown identifiers and for tasks that have finished.
     */
    public static FileDownloadTask queryDownloadTaskIdentifier(String identifier) {
        return sTasks.get(identifier);
    }

    public static class FileDownloadTask implements Runnable {

        private File mDownloadDirectory;
        private String mUrl;
        private File mDownloadStoreFile;
        private DownloadCallback mCallback;

        private FileDownloadTask(File downloadDirectory, String url, File downloadStoreFile,
                                 @Nullable DownloadCallback callback) {
            mDownloadDirectory = downloadDirectory;
            mUrl = url;
            mDownloadStoreFile = downloadStoreFile;
            mCallback = callback;
        }

        /**
         * Replaces the listener; events posted after this go to the new one.
         */
        public void setDownloadCallback(DownloadCallback callback) {
            synchronized (this) {
                mCallback = callback;
            }
        }

        @Override
        public void run() {

            try {

                if (!mDownloadDirectory.exists()) {
                    mDownloadDirectory.mkdirs();
                }

                // If the target's parent can't be created, an error is posted and nothing is
                // downloaded.
                if (!mDownloadStoreFile.getParentFile().exists() && !mDownloadStoreFile.getParentFile()
                        .mkdirs()) {
                    synchronized (this) {
                        if (mCallback != null) {
                            HandlerUtils.MAIN_HANDLER.post(() -> {
                                mCallback.onError(new IOException("下载文件目录不可写"));
                            });
                        }
                        return;
                    }
                }

                Response response = sHttpClient.newCall(new Request.Builder().url(mUrl).build())
                        .execute();

                // OkHttp gives -1 here when the length is unknown; the value is passed to
                // onProgress unchanged.
                long contentLength = response.body().contentLength();

                // Data goes to a temp file named by the current millis. It is renamed into place
                // only after the whole body is read, so storeFile never holds a partial download
                // from this task.
                File tempFile = new File(mDownloadDirectory, String.valueOf(System
                        .currentTimeMillis()));

                InputStream inputStream = response.body().byteStream();
                OutputStream outputStream = new FileOutputStream(tempFile);

                long downloadedLength = 0;
                byte[] segment = new byte[SEGMENT_SIZE];
                int readSize = inputStream.read(segment);

                // read returns -1 at end of stream, which ends the loop.
                while (readSize > 0) {
                    outputStream.write(segment, 0, readSize);
                    downloadedLength += readSize;
                    outputStream.flush();
                    // Effectively final copy so the lambda can capture it.
                    long downloadedInThread = downloadedLength;
                    synchronized (this) {
                        if (mCallback != null) {
                            HandlerUtils.MAIN_HANDLER.post(() -> {
                                mCallback.onProgress(downloadedInThread, contentLength);
                            });
                        }
                    }
                    readSize = inputStream.read(segment);
                }

                if (tempFile.exists()) {

                    // The old file is deleted first, so renameTo is not asked to overwrite.
                    if (mDownloadStoreFile.exists()) {
                        mDownloadStoreFile.delete();
                    }

                    if (!tempFile.renameTo(mDownloadStoreFile)) {
                        synchronized (this) {
                            if (mCallback != null) {
                                HandlerUtils.MAIN_HANDLER.post(() -> {
                                    mCallback.onError(new IOException("下载文件目录不可写"));
                                });
                            }
                            return;
                        }
                    }
                }

                synchronized (this) {
                    if (mCallback != null) {
                        HandlerUtils.MAIN_HANDLER.post(() -> {
                            mCallback.onSuccess();
                        });
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                synchronized (this) {
                    if (mCallback != null) {
                        HandlerUtils.MAIN_HANDLER.post(() -> {
                            mCallback.onError(e);
                        });
                    }
                }
            } finally {
                // 如果下载完成或出错，移除task
                sTasks.values().remove(this);
            }
        }
    }

    /**
     * Every method is called on the main thread.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onError(Exception exception);

        void onProgress(long downloadedLength, long totalLength);
    }
}
