package util.support;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import util.q.a.c.f_2;
import util.q.a.c.i_2;
import util.q.a.c.k_2;
import util.q.a.c.o_2;
import util.q.a.c.q_2;
import util.q.a.c.s_2;
import util.q.a.c.t_2;

@SuppressWarnings("unused")
public final class ByteArrayConverters {

    // Converts byte[] to and from its UTF-8 string form
    public final static class ByteArrayConverter implements f_2<byte[]>, t_2<byte[]> {

        private static o_2 bytesToBody(byte[] bytes) {
            s_2 jsonString = new s_2(new String(bytes, StandardCharsets.UTF_8));
            return jsonString;
        }

        private static byte[] bodyToBytes(o_2 body) throws k_2 {
            byte[] bytes = body.e().getBytes(StandardCharsets.UTF_8);
            return bytes;
        }

        @Override
        public final o_2 a(byte[] bytes, Type type, q_2 serializationContext) {
            return bytesToBody(bytes);
        }

        @Override
        public final byte[] b(o_2 body, Type type, i_2 deserializationContext) throws k_2 {
            return bodyToBytes(body);
        }


    }
}
