package encoders;

import java.io.IOException;

/**
 * Builder-style writer for one serialized object; each add call returns a writer, so field
 * additions can be chained.
 */
public interface ObjectWriter {

    /**
     * Add a field to the object.
     *
     * @param name  The field name of the object.
     * @param obj   The value of the field.
     * @return      The object writer for the serialized object
     * @throws EncodingException
     * @throws IOException
     */
        ObjectWriter addObjectField(String name, Object obj) throws EncodingException, IOException;

        ObjectWriter addLongField(String name, long value) throws IOException;

        ObjectWriter addIntField(String name, int value) throws IOException;

}
