package encoders;

import java.io.IOException;

/**
 * Encodes an object of type T as the single value it writes to a {@link ValueWriter}.
 */
public interface ValueEncoder<T> {

    void encode(T obj, ValueWriter writer) throws EncodingException, IOException;
}
