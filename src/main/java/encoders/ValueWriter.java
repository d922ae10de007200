/*
 * Writes basic values; each method returns a ValueWriter, so calls can be chained.
 */
package encoders;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeString(String string) throws IOException;
    ValueWriter writeBoolean(boolean bool) throws IOException;
}
