package encoders.json;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds encoders keyed by exact class. Each built Encoder reads these same maps, so registrations
 * made after build() are seen by it too.
 */
public final class JsonDataEncoderBuilder {

    private static final ValueEncoder<String> STRING_ENCODER = (value, valueWriter) -> valueWriter.writeString(value);

    private static final ValueEncoder<Boolean> BOOLEAN_ENCODER = (value, valueWriter) -> valueWriter.writeBoolean(value);

    private static final DateEncoder DATE_ENCODER = new DateEncoder();

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();

    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

    public JsonDataEncoderBuilder () {
        // String, Boolean and Date come preregistered, so registering any of these classes again
        // throws IllegalArgumentException.
        registerValueEncoder(String.class, STRING_ENCODER);
        registerValueEncoder(Boolean.class, BOOLEAN_ENCODER);
        registerValueEncoder(Date.class, DATE_ENCODER);
    }

    /**
     * Creates an Encoder that uses the encoders registered on this builder to encode one or
     * multiple objects at once.
     *
     * @return A new Encoder
     */
    public Encoder build() {
        return new Encoder() {
            @Override
            public String encode(Object o) throws EncodingException {
                StringWriter stringWriter = new StringWriter();
                // Any IOException is dropped here and whatever was written before it is returned;
                // EncodingException still propagates.
                try {
                    encode(o, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString();
            }

            @Override
            public void encode(Object o, Writer writer) throws EncodingException, IOException {
                // A fresh context on every call, so nothing carries over between encode calls;
                // close() runs only when add() returns normally.
                JsonEncodingContext jsonEncodingContext = new JsonEncodingContext(writer, objectEncoders, valueEncoders);
                jsonEncodingContext.add(o);
                jsonEncodingContext.close();
            }
        };
    }

    /**
     * Adds the given {@link ObjectEncoder} to this Builder, the ObjectEncoder will then be used to encode
     * objects of the given type
     *
     * @param clazz The Class whose objects should be encoded by the given Encoder
     * @param objectEncoder The Encoder to be used for objects of the given type
     * @return This Builder
     */
    public <T> JsonDataEncoderBuilder registerObjectEncoder(Class<T> clazz, ObjectEncoder<? super T> objectEncoder) {
        // One encoder per class: a duplicate registration throws instead of replacing the earlier
        // encoder.
        if (objectEncoders.containsKey(clazz)) {
            throw new IllegalArgumentException("Encoder already registered for " + clazz.getName());
        }
        objectEncoders.put(clazz, objectEncoder);

        return this;
    }

    /**
     * Adds the given {@link ValueEncoder} to this Builder, the ValueEncoder will then be used to encode
     * objects of the given type
     *
     * @param clazz The Class whose objects should be encoded by the given Encoder
     * @param valueEncoder The Encoder to be used for objects of the given type
     * @return This Builder
     */
    public <T> JsonDataEncoderBuilder registerValueEncoder(Class<T> clazz, ValueEncoder<? super T> valueEncoder) {
        if (valueEncoders.containsKey(clazz)) {
            throw new IllegalArgumentException("Encoder already registered for " + clazz.getName());
        }
        valueEncoders.put(clazz, valueEncoder);

        return this;
    }

    private static final class DateEncoder implements ValueEncoder<Date> {
        /**
         * Shared by every encode call. The pattern always writes a literal Z, which holds because
         * the zone is set to UTC below. Example: epoch millisecond 0 gives
         * 1970-01-01T00:00:00.000Z.
         */
        private static final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        private DateEncoder() {}

        @Override
        public void encode(Date date, ValueWriter valueWriter) throws IOException {
            valueWriter.writeString(formatter.format(date));
        }
    }
}
