/*
 * Uploads an image file as a multipart form POST, streaming it in chunks and reporting progress
 * through a ProgressCallBack. uploadImage builds the request around the streaming body from
 * createProgressRequestBody. It enqueues the request on a fresh client with a 50-second write
 * timeout and basic logging. Every outcome goes to the same callback: transport errors and non-2xx
 * replies go to onFailure, and other replies go to onResponse. Progress and completion callbacks
 * run on OkHttp's background threads, not on the caller's thread.
 */
package com.rallenor.club.common.upload;

import com.rallenor.club.common.http.HttpConfig;
import com.rallenor.club.tool.SyLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadHelper {
    private static final String URL = HttpConfig.BASE_URL + "upload-ask-img";
    public static final String KEY_URL = "url";
    public static final String KEY_ERROR = "error";

    /**
     * Wraps the file in a body whose length is the file size when contentLength is asked, so a
     * missing file reports 0. Its type is null, so the part carries no Content-Type of its own.
     */
    private static RequestBody createProgressRequestBody(final File file, final ProgressCallBack callBack) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    // Despite its name, this holds the total file length and is passed as the
                    // total argument of onProgress.
                    long remaining = file.length();
                    long readCount;
                    long writeCount = 0L;
                    // Each pass reads at most 2048 bytes and reports the running count after
                    // writing them. A 5000-byte file read in full chunks reports 2048, 4096 and
                    // then 5000.
                    while ((readCount = source.read(buf, 2048)) != -1) {
                        sink.write(buf, readCount);
                        writeCount += readCount;
                        callBack.onProgress(remaining, writeCount);
                    }
                } catch (Exception e) {
                    // Exceptions here are printed and rethrown, so the call fails and onFailure
                    // gets the cause.
                    e.printStackTrace();
                    throw e;
                } finally {
                    // Closing in finally releases the file handle whether streaming finished or
                    // threw. A failure on close is ignored so it cannot replace the original
                    // outcome.
                    if (source != null) {
                        try {
                            source.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

            }
        };
    }

    public static void uploadImage(String path, final ProgressCallBack callBack) {
        OkHttpClient client = new OkHttpClient();
        File file = new File(path);
        String fileName = file.getName();
        RequestBody requestBody = createProgressRequestBody(file, callBack);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", fileName, requestBody)
                .build();

        Request request = new Request.Builder()
                .url(URL)
                .post(body)
                .build();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient httpClient = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are logged, closed and reported to callBack through onFailure.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    SyLog.et("syoo_club", "code: %d, message: %s", code, response.message());
                    response.close();
                    callBack.onFailure(call, new IOException("Unexpected code " + code));
                    return;
                }

                // The response is passed on without being closed, so closing it is up to callBack.
                callBack.onResponse(call, response);
            }
        });
    }
}
