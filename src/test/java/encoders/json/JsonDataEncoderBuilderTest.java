/*
 * Checks JsonDataEncoderBuilder: a Player encoder added with registerObjectEncoder writes fields
 * through the writer, build gives an Encoder, and encode turns a Player graph into JSON text. The
 * other tests cover duplicate registrations and types that have no encoder.
 */
package encoders.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoders.Encoder;
import encoders.EncodingException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class JsonDataEncoderBuilderTest {

    /**
     * Holds one field of each kind the encoder is tested on: a string, a boolean, a date, an int,
     * a long, a nested object and a list of mixed values.
     */
    static final class Player {
        final String name;
        final boolean active;
        final Date joined;
        final int level;
        final long points;
        final Player friend;
        final List<Object> badges;

        Player(String name, boolean active, Date joined, int level, long points, Player friend, List<Object> badges) {
            this.name = name;
            this.active = active;
            this.joined = joined;
            this.level = level;
            this.points = points;
            this.friend = friend;
            this.badges = badges;
        }
    }

    private static JsonDataEncoderBuilder playerEncoders() {
        // Fields are written in call order, which is the order the expected JSON lists them in.
        return new JsonDataEncoderBuilder().registerObjectEncoder(Player.class, (player, writer) -> {
            writer.addObjectField("name", player.name).addObjectField("active", player.active)
                    .addObjectField("joined", player.joined).addIntField("level", player.level)
                    .addLongField("points", player.points).addObjectField("friend", player.friend)
                    .addObjectField("badges", player.badges);
        });
    }

    @Test
    public void encodesRegisteredObjectsWithTheirValuesNestedObjectsAndLists() throws EncodingException {
        // The quoted name checks that quotes are escaped as \", and Date(0) encodes as
        // 1970-01-01T00:00:00.000Z, in UTC with milliseconds.
        Player friend = new Player("Bo \"B\"", false, new Date(0), 2, 3L, null, Arrays.asList());
        // 86_400_000 ms is one day, which gives 1970-01-02. 1L << 40 is 1099511627776, beyond the
        // int range, so all its digits must survive addLongField. The badges list holds a string,
        // an int, a null and a Player, which encode as a string, a number, null and a nested
        // object.
        Player player = new Player("Ann", true, new Date(86_400_000L), 25, 1L << 40, friend,
                Arrays.asList("gold", 7, null, friend));

        String json = playerEncoders().build().encode(player);

        String friendJson = "{\"name\":\"Bo \\\"B\\\"\",\"active\":false,\"joined\":\"1970-01-01T00:00:00.000Z\","
                + "\"level\":2,\"points\":3,\"friend\":null,\"badges\":[]}";
        assertEquals("{\"name\":\"Ann\",\"active\":true,\"joined\":\"1970-01-02T00:00:00.000Z\",\"level\":25,"
                + "\"points\":1099511627776,\"friend\":" + friendJson + ",\"badges\":[\"gold\",7,null," + friendJson
                + "]}", json);
    }

    @Test
    public void aSecondRegistrationForAClassIsRefused() {
        JsonDataEncoderBuilder builder = playerEncoders();
        assertThrows(IllegalArgumentException.class,
                () -> builder.registerObjectEncoder(Player.class, (player, writer) -> { }));
        // String, Boolean and Date already have encoders once the builder is made, so value
        // encoders for them are refused as well.
        for (Class<?> builtIn : Arrays.asList(String.class, Boolean.class, Date.class)) {
            assertThrows(IllegalArgumentException.class,
                    () -> builder.registerValueEncoder(builtIn, (value, writer) -> { }));
        }
    }

    @Test
    public void anUnregisteredClassIsAnEncodingException() {
        Encoder encoder = playerEncoders().build();
        EncodingException thrown = assertThrows(EncodingException.class, () -> encoder.encode(new Object()));
        // The message names the type that has no encoder by its full class name.
        assertEquals("Couldn't find encoder for type java.lang.Object", thrown.getMessage());
    }
}
