/*
 * Sends requests on an already configured HttpURLConnection through the shared executor in
 * ExecutorHolder. sendPost and sendGet wrap doPost and doGet in a Callable and then go through the
 * same submit, shut down and wait steps that execute applies to any task. The tasks set the HTTP
 * method themselves, replacing whatever the connection was built with. A result carries the status
 * code and, only for 2xx, the raw body bytes.
 */
package com.selrelix.selrelix_sdk.network.connection;

import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.dynatrace.android.callback.Callback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import account.ExecutorHolder;

/**
 * Runs each request on the executor held by ExecutorHolder.instance and waits for the result, so every
 * public method here blocks its caller.
 */
public class GenericConnection implements Connection {

    @Override
    public HttpResponse sendPost(final HttpURLConnection connection, final String data)
            throws ExecutionException, InterruptedException {
        Callable<HttpResponse> task = createPostTask(connection, data);
        // Double-checked creation: the second check inside the lock stops two threads that both
        // saw null from each making a holder.
        if (ExecutorHolder.instance == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = new ExecutorHolder();
                }
            }
        }
        Future<HttpResponse> future;
        // Submitting and shutting down share one lock, so another request cannot interleave
        // between this submit and this shutdown.
        synchronized (ExecutorHolder.class) {
            ExecutorHolder mixer = ExecutorHolder.instance;
            if (mixer.executor != null) {
                mixer.createExecutor();
            }
            future = mixer.executor.submit(task);
            // the shared executor is shut down right after the task is submitted
            ExecutorHolder current = ExecutorHolder.getInstance();
            if (current.executor != null) {
                current.createExecutor();
            }
            // shutdown still lets the task already submitted finish; it only refuses new
            // submissions.
            current.executor.shutdown();
        }
        // Waiting happens outside the lock, so other callers can submit meanwhile; an IOException
        // thrown by the task arrives wrapped in ExecutionException.
        return future.get();
    }

    /**
     * Same sequence as sendPost, with a GET task.
     */
    @Override
    public HttpResponse sendGet(final HttpURLConnection connection) throws ExecutionException, InterruptedException {
        Callable<HttpResponse> task = createGetTask(connection);
        if (ExecutorHolder.instance == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = new ExecutorHolder();
                }
            }
        }
        Future<HttpResponse> future;
        synchronized (ExecutorHolder.class) {
            ExecutorHolder mixer = ExecutorHolder.instance;
            if (mixer.executor != null) {
                mixer.createExecutor();
            }
            future = mixer.executor.submit(task);
            ExecutorHolder current = ExecutorHolder.getInstance();
            if (current.executor != null) {
                current.createExecutor();
            }
            current.executor.shutdown();
        }
        return future.get();
    }

    /**
     * Same sequence as sendPost, with the caller's task run as given.
     */
    @Override
    public HttpResponse execute(final Callable<HttpResponse> task)
            throws ExecutionException, InterruptedException {
        if (ExecutorHolder.instance == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = new ExecutorHolder();
                }
            }
        }
        Future<HttpResponse> future;
        synchronized (ExecutorHolder.class) {
            ExecutorHolder mixer = ExecutorHolder.instance;
            if (mixer.executor != null) {
                mixer.createExecutor();
            }
            future = mixer.executor.submit(task);
            ExecutorHolder current = ExecutorHolder.getInstance();
            if (current.executor != null) {
                current.createExecutor();
            }
            current.executor.shutdown();
        }
        return future.get();
    }

    /**
     * Nothing is sent until the callable runs, which happens on the executor thread.
     */
    public final Callable<HttpResponse> createGetTask(final HttpURLConnection connection) {
        return () -> doGet(connection);
    }

    public final Callable<HttpResponse> createPostTask(final HttpURLConnection connection, final String data) {
        return () -> doPost(connection, data);
    }

    private HttpResponse doGet(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod(HttpRequestMethodEnum.GET.toString());
        connection.setUseCaches(false);
        final HttpResponse httpResponse = new HttpResponse();
        // Reading the response code is what sends the request and waits for the status line.
        httpResponse.setCode(Callback.getResponseCode(connection));
        // Only 200 to 299 reads the body; for example a 404 returns code 404 with data left null.
        if (httpResponse.getCode() >= 200 && httpResponse.getCode() < 300) {
            httpResponse.setData(HttpConnectionTool.readStreamToBytes(Callback.getInputStream(connection)));
        }
        return httpResponse;
    }

    private HttpResponse doPost(HttpURLConnection connection, String data) throws IOException {
        connection.setRequestMethod(HttpRequestMethodEnum.POST.toString());
        // Output must be enabled before the body is written through the connection's output
        // stream.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        // With null data no body is written; the request goes out when the response code is read.
        if (data != null) {
            HttpConnectionTool.writeBody(connection, data, HttpConnectionConstant.ENCODING_UTF8);
        }
        final HttpResponse httpResponse = new HttpResponse();
        httpResponse.setCode(Callback.getResponseCode(connection));
        if (httpResponse.getCode() >= 200 && httpResponse.getCode() < 300) {
            httpResponse.setData(HttpConnectionTool.readStreamToBytes(Callback.getInputStream(connection)));
        }
        return httpResponse;
    }
}
