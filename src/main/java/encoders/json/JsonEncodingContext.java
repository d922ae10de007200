/*
 * Implements both writer interfaces over one android.util.JsonWriter, so an object encoder's field
 * calls and a value encoder's writes land in the same stream. add is the dispatcher:
 * addObjectField writes the field name and then calls add, which recurses through nested objects
 * and collection elements. One context serves one encode call, and close only flushes.
 */
package encoders.json;

import android.util.JsonWriter;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;
import encoders.ValueEncoder;
import encoders.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes one encode call's objects as JSON: a class with an object encoder becomes a JSON object,
 * one with a value encoder the bare value it writes, and null, numbers and collections their JSON
 * forms. Encoders are looked up by exact class.
 */
final class JsonEncodingContext implements ObjectWriter, ValueWriter {

    private final JsonWriter jsonWriter;

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    JsonEncodingContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    @Override
    public ObjectWriter addObjectField(String name, Object obj) throws EncodingException, IOException {
        jsonWriter.name(name);
        return add(obj);
    }

    @Override
    public ObjectWriter addLongField(String name, long value) throws IOException {
        // The int and long field methods write the primitive directly and skip the add dispatch.
        jsonWriter.name(name).value(value);
        return this;
    }

    @Override
    public ObjectWriter addIntField(String name, int value) throws IOException {
        jsonWriter.name(name).value(value);
        return this;
    }

    @Override
    public ValueWriter writeString(String string) throws IOException {
        jsonWriter.value(string);
        return this;
    }

    @Override
    public ValueWriter writeBoolean(boolean bool) throws IOException {
        jsonWriter.value(bool);
        return this;
    }

    @SuppressWarnings("unchecked")
    JsonEncodingContext add(Object obj) throws EncodingException, IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // The lookup uses the runtime class, so an encoder registered for a supertype or interface
        // is not found. When a class has both kinds of encoder, the object encoder wins.
        ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            // beginObject comes before the encoder and endObject after it, so the fields the
            // encoder adds become members of this object.
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // Numbers are checked after both encoder maps, so an encoder registered for a class such
        // as Integer takes precedence.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        // Any Collection becomes an array in its iteration order. Each element goes back through
        // add, so an element may be null, a number, an encoded object or a nested collection; a
        // one-element list of ClientInfo writes [{...}].
        if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection<?>) obj) {
                add(element);
            }
            jsonWriter.endArray();
            return this;
        }
        // Reached for a class with no encoder that is neither a Number nor a Collection. By then
        // addObjectField may already have written the field name.
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getName());
    }

    /**
     * Flushes what was written; the writer itself belongs to the caller and stays open.
     */
    void close() throws IOException {
        jsonWriter.flush();
    }
}
