/*
 * Declares blocking HTTP operations: a POST with a string body, a GET, or any task that yields an
 * HttpResponse, each surfacing the exceptions of waiting for a task.
 */
package com.selrelix.selrelix_sdk.network.connection;

import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public interface Connection {
    HttpResponse sendPost(HttpURLConnection connection, String data) throws ExecutionException, InterruptedException;
    HttpResponse sendGet(HttpURLConnection connection) throws ExecutionException, InterruptedException;
    HttpResponse execute(final Callable<HttpResponse> task) throws ExecutionException, InterruptedException;
}
