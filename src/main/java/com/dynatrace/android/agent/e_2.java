package com.dynatrace.android.agent;

import org.apache.http.Header;
import org.apache.http.HttpRequest;

/**
 * Provides support for custom tagging of
 * {@link HttpRequest}s.
 */
public class e_2 {
    /**
     * Reads the contents of the agent's tag header for use in correlating between received responses and actions.
     *
     * @param request the request to read the tag header from.
     * @return the header value or <code>null</code> if the request is null, has no header value or an exception
     * occurs reading the contents of the <code>request</code>.
     */
    public static String a(HttpRequest request) {
        if (request == null)
            return null;

        try {
            // When several tag headers exist, only the last one is read.
            Header dynaTraceHeader = request.getLastHeader(s_2.k());
            if (dynaTraceHeader != null)
                return dynaTraceHeader.getValue();
        } catch (Exception e) {
            // The header is just a "nice to have", ignore any exception if it's not present.
        }

        return null;
    }

    /**
     * Tags an outgoing request with a tag generated from the given action.
     *
     * @param request the request that must be tagged.
     * @param action the action from which a tag value must be generated.
     * @return the (generated) tag value that was used to tag an outgoing request.
     */
    public static k0_2 b(p action, HttpRequest request) {
        // Null is returned when the action does not allow tagging, the request is null, web
        // requests are not captured, or no tag can be made.
        if (action.W() && request != null) {
            if (!action.h.f().e(u_2.WEB_REQUEST))
                return null;
            k0_2 tag = action.T();
            if (tag == null) {
                return null;
            }
            // Replaces any existing tag header, so tagging twice leaves one header.
            request.setHeader(s_2.k(), tag.toString());
            // Records a placeholder event carrying the same tag so the response can be matched to
            // this action later.
            action.M(new n_2(tag.toString(), 110, u_2.PLACEHOLDER, action.B(), action.h, action.i, true));
            return tag;
        }
        return null;
    }

    /**
     * Tags an outgoing request with the tag associated with the current thread.
     */
    public static k0_2 c(HttpRequest request) {
        // Only tags when the agent check passes and a thread tag exists; otherwise the request is
        // left as is.
        if (s_2.h() && request != null) {
            k0_2 tag = d_2.a();
            if (tag == null){
                return null;
            }
            request.setHeader(s_2.k(), tag.toString());
            return tag;
        }
        return null;
    }
}
