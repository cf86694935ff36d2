package util.http.client;

import java.io.IOException;

import util.q.a.c.c_2;
import util.q.a.c.u_2;

/**
 * Reads and writes SessionPayload values, mapping a null token to null in both directions.
 */
public final class SessionTypeAdapter extends u_2 implements util.q.a.l.b_2
{
    private c_2 context;
    private util.q.a.l.d_2 reader;
    private util.q.a.l.h_2 handler;

    public SessionTypeAdapter(c_2 context, util.q.a.l.d_2 reader, util.q.a.l.h_2 handler)
    {
        this.context = context;
        this.reader = reader;
        this.handler = handler;
    }

    @Override
    public final Object a(util.q.a.g.d_2 r) throws IOException
    {
        // A null token is consumed so the reader stays positioned, and null is returned instead of
        // an empty payload.
        if(r.m() == util.q.a.g.a_2.i)
        {
            r.w();
            return null;
        }

        final SessionResponse.SessionPayload b = new SessionResponse.SessionPayload();
        b.read(context, r, reader);

        return b;
    }

    @Override
    public final void c(util.q.a.g.b_2 w, Object value) throws IOException
    {
        // A null value is written as an explicit null rather than being skipped.
        if(value == null) {
            w.v();
            return;
        }
        SessionResponse.SessionPayload p = (SessionResponse.SessionPayload) value;
        p.write(context, w, handler);
    }
}
