/*
 * Holds a URL string and a client string as public final fields.
 */
package util.errors3;

public final class HttpSession {

    public final String url;
    public final String client;

    public HttpSession(String url, String client) {
        this.url = url;
        this.client = client;
    }

}
