/*
 * Downloads a URL to a file on a background thread and reports back on the main thread.
 * downloadFile builds a FileDownloadTask, registers it under an identifier and hands it to the
 * shared pool. queryDownloadTaskIdentifier finds the task until its run ends and it removes
 * itself. run streams the body in 8 KiB segments into a temp file, then renames that file over the
 * store file. Each callback is posted to MAIN_HANDLER and reads mCallback only when it runs.
 */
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

    /**
     * This is the read buffer size, and one progress event is posted for each segment read.
     */
    private static final int SEGMENT_SIZE = 8 * 1024;

    private static OkHttpClient sHttpClient = new OkHttpClient();

    /**
     * Holds the live tasks by identifier. It is written from the caller's thread and from pool
     * threads, hence a ConcurrentHashMap.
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

        if (identifier == null) {
            // A null identifier gets a random UUID. A repeated identifier replaces the older
            // entry, though the older task keeps running.
            identifier = UUID.randomUUID().toString();
        }

        // Put before the task runs, so a task that ends at once still removes itself.
        sTasks.put(identifier, task);

        ExecutorUtils.execute(task);

        return Pair.create(identifier, task);
    }

    /**
     * Returns null once the task has finished or failed, or if it was never registered.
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
         * Replacing or clearing the callback also affects events already posted but not yet run,
         * since each one reads mCallback when it is delivered.
         */
        public void setDownloadCallback(DownloadCallback callback) {
            synchronized (this) {
                mCallback = callback;
            }
        }

        @Override
        public void run() {

            Response response = null;
            OutputStream outputStream = null;
            try {

                // The mkdirs result is not checked here. If the directory still does not exist,
                // createTempFile throws and the catch reports it.
                if (!mDownloadDirectory.exists()) {
                    mDownloadDirectory.mkdirs();
                }

                // The store file's parent must exist or be creatable. Otherwise an error is posted
                // and run returns, and the finally block still unregisters the task.
                if (!mDownloadStoreFile.getParentFile().exists() && !mDownloadStoreFile.getParentFile()
                        .mkdirs()) {
                    synchronized (this) {
                        if (mCallback != null) {
                            HandlerUtils.MAIN_HANDLER.post(() -> {
                                DownloadCallback callback = mCallback;
                                if (callback != null) {
                                    callback.onError(new IOException("下载文件目录不可写"));
                                }
                            });
                        }
                        return;
                    }
                }

                // This call blocks, which suits the pool thread run is on. A network failure
                // throws IOException, which the catch reports.
                response = sHttpClient.newCall(new Request.Builder().url(mUrl).build())
                        .execute();

                // An error status such as 404 or 500 is an error, and its body is not stored.
                if (!response.isSuccessful()) {
                    synchronized (this) {
                        if (mCallback != null) {
                            int code = response.code();
                            HandlerUtils.MAIN_HANDLER.post(() -> {
                                DownloadCallback callback = mCallback;
                                if (callback != null) {
                                    callback.onError(new IOException("HTTP " + code));
                                }
                            });
                        }
                        return;
                    }
                }

                // OkHttp gives -1 when the length is unknown, and that value is passed to
                // onProgress as it is.
                long contentLength = response.body().contentLength();

                // Data goes to a temp file of its own, a name no other download gets. It is renamed
                // into place only after the whole body is read, so storeFile never holds a partial
                // download from this task.
                File tempFile = File.createTempFile("download", null, mDownloadDirectory);

                InputStream inputStream = response.body().byteStream();
                outputStream = new FileOutputStream(tempFile);

                long downloadedLength = 0;
                byte[] segment = new byte[SEGMENT_SIZE];
                // read returns -1 at the end of the stream, which ends the loop. It never returns
                // 0 for a non-empty buffer.
                int readSize = inputStream.read(segment);

                while (readSize > 0) {
                    outputStream.write(segment, 0, readSize);
                    downloadedLength += readSize;
                    outputStream.flush();
                    // The running total is copied into an effectively final local, so each posted
                    // lambda keeps its own segment's count, for example 8192 and then 16384.
                    long downloadedInThread = downloadedLength;
                    synchronized (this) {
                        if (mCallback != null) {
                            HandlerUtils.MAIN_HANDLER.post(() -> {
                                DownloadCallback callback = mCallback;
                                if (callback != null) {
                                    callback.onProgress(downloadedInThread, contentLength);
                                }
                            });
                        }
                    }
                    readSize = inputStream.read(segment);
                }
                outputStream.close();

                if (tempFile.exists()) {

                    // An old copy is deleted first so that an existing target does not block the
                    // rename.
                    if (mDownloadStoreFile.exists()) {
                        mDownloadStoreFile.delete();
                    }

                    // A failed rename posts an error and returns, so onSuccess is not sent.
                    if (!tempFile.renameTo(mDownloadStoreFile)) {
                        synchronized (this) {
                            if (mCallback != null) {
                                HandlerUtils.MAIN_HANDLER.post(() -> {
                                    DownloadCallback callback = mCallback;
                                    if (callback != null) {
                                        callback.onError(new IOException("下载文件目录不可写"));
                                    }
                                });
                            }
                            return;
                        }
                    }
                }

                // onSuccess is posted only after the rename, so a listener that checks for the
                // store file finds it.
                synchronized (this) {
                    if (mCallback != null) {
                        HandlerUtils.MAIN_HANDLER.post(() -> {
                            DownloadCallback callback = mCallback;
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        });
                    }
                }

            } catch (IOException e) {
                // Any I/O failure from the call, the temp file, reading or writing lands here and
                // is reported through onError.
                e.printStackTrace();
                synchronized (this) {
                    if (mCallback != null) {
                        HandlerUtils.MAIN_HANDLER.post(() -> {
                            DownloadCallback callback = mCallback;
                            if (callback != null) {
                                callback.onError(e);
                            }
                        });
                    }
                }
            } finally {
                // Closing the response also closes its input stream.
                if (response != null) {
                    response.close();
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 如果下载完成或出错，移除task
                sTasks.values().remove(this);
            }
        }
    }

    /**
     * These methods are called on the main thread. totalLength is -1 when the server sends no
     * length.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onError(Exception exception);

        void onProgress(long downloadedLength, long totalLength);
    }
}
