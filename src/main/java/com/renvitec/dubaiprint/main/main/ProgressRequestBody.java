/*
 * Streams a file as an OkHttp request body and reports through UploadCallbacks. contentType
 * guesses the type from the file name. writeTo copies the file in 2048-byte chunks and posts each
 * new whole percentage, then onFinish. On a read or write failure it posts onError before
 * rethrowing.
 */
package com.renvitec.dubaiprint.main.main;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A file's request body that reports, on the main thread, how much of the file was sent
 */
public class ProgressRequestBody extends RequestBody {
  private static final int BUFFER_SIZE = 2048;
  private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

  private final File file;
  private final UploadCallbacks listener;
  /**
   * Bound to the main looper, so listener callbacks run on the main thread whatever thread writeTo
   * is called on.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  public ProgressRequestBody(File file, UploadCallbacks listener) {
    this.file = file;
    this.listener = listener;
  }

  @Override public MediaType contentType() {
    String mimeType = URLConnection.guessContentTypeFromName(file.getName());
    // When the guess cannot map a name, for example a file with no extension, the type falls back
    // to application/octet-stream.
    return MediaType.parse(mimeType != null ? mimeType : DEFAULT_MIME_TYPE);
  }

  @Override public long contentLength() {
    return file.length();
  }

  @Override public void writeTo(BufferedSink sink) throws IOException {
    long fileLength = file.length();
    byte[] buffer = new byte[BUFFER_SIZE];
    long uploaded = 0;
    int lastPercentage = -1;
    try (InputStream in = new FileInputStream(file)) {
      int read;
      while ((read = in.read(buffer)) != -1) {
        sink.write(buffer, 0, read);
        uploaded += read;
        // Percent of the length taken before the loop. A 5000-byte file gives 40, 81 and then 100
        // after reads of 2048, 2048 and 904 bytes. Multiplying before dividing stops integer
        // division from rounding every step to 0.
        int percentage = (int) (100 * uploaded / fileLength);
        // Only a changed percentage is posted. Starting from -1 with a growing count, at most 101
        // updates are posted instead of one per chunk.
        if (percentage != lastPercentage) {
          lastPercentage = percentage;
          handler.post(() -> listener.onProgressUpdate(percentage));
        }
      }
    } catch (IOException e) {
      // onError is posted before the exception goes back to OkHttp, and onFinish is skipped.
      handler.post(listener::onError);
      throw e;
    }
    // Reached only after the whole file has been written and the stream has been closed.
    handler.post(listener::onFinish);
  }

  public interface UploadCallbacks {
    void onProgressUpdate(int percentage);

    void onError();

    void onFinish();
  }
}
