package encoders;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes objects with the encoders registered on the builder that made it.
 */
public interface Encoder {

    String encode(Object obj) throws EncodingException;

    void encode(Object obj, Writer writer) throws EncodingException, IOException;
}
