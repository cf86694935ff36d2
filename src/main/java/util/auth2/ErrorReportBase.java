package util.auth2;

import androidx.annotation.NonNull;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.cipher.JsonField;
import util.core.http.HttpResponse;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;

/**
 * Base of the util.auth2 requests: a subclass builds its message body from the client info it was
 * given, and {@link #execute()} sends it to the url as a request of the subclass's scheme and
 * hands back the answer; a subclass that sends another body (an encrypted one) sets it on
 * {@link #request} first. {@link #parseResponse} reads an answer's JSON into the subclass's response
 * class (member names from either {@link JsonField} annotation). Written from its subclasses' calls.
 */
public abstract class ErrorReportBase {
    protected static final Logger logger = LoggerFactory.getLogger(ErrorReportBase.class);

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(java.lang.reflect.Field field) {
                    JsonField name = field.getAnnotation(JsonField.class);
                    if (name != null) {
                        return name.DigitalizedCardAdditionalPaymentData();
                    }
                    util.sdk.json.JsonField named = field.getAnnotation(util.sdk.json.JsonField.class);
                    return named != null ? named.name() : field.getName();
                }
            })
            .create();

    private final String url;
    private final ClientInfo info;
    /** The body (and headers) a subclass sends instead of its built message. */
    protected final HttpRequest2 request;

    protected ErrorReportBase(@NonNull String url, @NonNull ClientInfo info) {
        this.url = url;
        this.info = info;
        this.request = new HttpRequest2(url, HttpRequest2.AuthScheme.DEFAULT);
    }

    /** The message body sent for the given client info. */
    protected abstract String buildMessage(ClientInfo info);

    /** The scheme the request goes with; subclasses may name another. */
    protected HttpRequest2.AuthScheme getDefaultLevel() {
        return HttpRequest2.AuthScheme.DEFAULT;
    }

    /** Sends the body set on {@link #request}, else the built message, and returns the answer's code and body. */
    protected final HttpResponse execute() throws HttpException {
        HttpRequest2 sent = new HttpRequest2(url, getDefaultLevel());
        sent.getHeaders().putAll(request.getHeaders());
        String body = request.getBody();
        sent.setBody(body != null ? body : buildMessage(info));
        Payload answer = new HttpFetcher(sent).execute();
        return new HttpResponse(answer.getCode(), answer.getData());
    }

    /**
     * Reads an answer's JSON into the given response class; an answer that does not parse, or a
     * {@link Validatable} one that is not valid, is an invalid response.
     */
    public static <T> T parseResponse(String json, Class<T> type) throws HttpException {
        T parsed;
        try {
            parsed = GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new HttpException(HttpException.ErrorKind.INVALID_RESPONSE, e);
        }
        if (parsed == null || (parsed instanceof Validatable && !((Validatable) parsed).isValid())) {
            throw new HttpException(HttpException.ErrorKind.INVALID_RESPONSE);
        }
        return parsed;
    }
}
