package encoders;

import java.io.IOException;

/**
 * Encodes an object of type T as the fields it adds to an {@link ObjectWriter}.
 */
public interface ObjectEncoder<T> {

    void encode(T obj, ObjectWriter writer) throws EncodingException, IOException;
}
