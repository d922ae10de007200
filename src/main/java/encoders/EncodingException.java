package encoders;

/**
 * Thrown when an object cannot be encoded, such as one of a class with no registered encoder.
 */
public final class EncodingException extends Exception {

    public EncodingException(String message) {
        super(message);
    }
}
