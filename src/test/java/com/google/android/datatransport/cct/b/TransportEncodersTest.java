/*
 * Runs the cct.b encoders through a JSON encoder built from them and compares whole strings. These
 * assertions therefore fix both the field order each encoder writes and its omission rules. The
 * list inside BatchedLogRequest has no encoder of its own and becomes a JSON array through the
 * context's Collection branch.
 */
package com.google.android.datatransport.cct.b;

import static org.junit.Assert.assertEquals;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.json.JsonDataEncoderBuilder;

import java.util.Arrays;

import org.junit.Test;

public class TransportEncodersTest {

    /**
     * Encoders are looked up by exact class, so every encoded type must be registered here.
     */
    private final Encoder encoder = new JsonDataEncoderBuilder()
            .registerObjectEncoder(AndroidClientInfo.class, new AndroidClientInfoEncoder())
            .registerObjectEncoder(BatchedLogRequest.class, new BatchedLogRequestEncoder())
            .registerObjectEncoder(ClientInfo.class, new ClientInfoEncoder())
            .registerObjectEncoder(NetworkConnectionInfo.class, new NetworkConnectionInfoEncoder())
            .build();

    @Test
    public void batchOfClientInfoEncodesInTheEncodersFieldOrder() throws EncodingException {
        AndroidClientInfo android = new AndroidClientInfo(35, "Pixel", "tensor", "husky", "husky_beta", "AP4A",
                "Google", "google/husky");
        BatchedLogRequest batch = new BatchedLogRequest(
                Arrays.asList(new ClientInfo(ClientInfo.ClientType.ANDROID, android)));

        // The list becomes an array under logRequest. sdkVersion 35 is written as a bare number,
        // and the strings follow in the encoder's order.
        assertEquals("{\"logRequest\":[{\"clientType\":\"ANDROID\",\"androidClientInfo\":{\"sdkVersion\":35,"
                + "\"model\":\"Pixel\",\"hardware\":\"tensor\",\"device\":\"husky\",\"product\":\"husky_beta\","
                + "\"osBuild\":\"AP4A\",\"manufacturer\":\"Google\",\"fingerprint\":\"google/husky\"}}]}",
                encoder.encode(batch));
    }

    @Test
    public void unsetAndNullFieldsAreLeftOutAndEnumsWrittenByName() throws EncodingException {
        // Integer.MIN_VALUE and the six nulls are all dropped, so device is the only field left.
        AndroidClientInfo bare = new AndroidClientInfo(Integer.MIN_VALUE, null, null, "husky", null, null, null, null);
        assertEquals("{\"clientType\":\"ANDROID\",\"androidClientInfo\":{\"device\":\"husky\"}}",
                encoder.encode(new ClientInfo(ClientInfo.ClientType.ANDROID, bare)));
        // With both fields null, nothing is added between beginObject and endObject, which gives
        // {}.
        assertEquals("{}", encoder.encode(new ClientInfo(null, null)));

        assertEquals("{\"mobileSubtype\":\"LTE\",\"networkType\":\"MOBILE\"}",
                encoder.encode(new NetworkConnectionInfo(NetworkConnectionInfo.MobileSubtype.LTE,
                        NetworkConnectionInfo.NetworkType.MOBILE)));
        // A null mobileSubtype leaves networkType as the only field.
        assertEquals("{\"networkType\":\"WIFI\"}",
                encoder.encode(new NetworkConnectionInfo(null, NetworkConnectionInfo.NetworkType.WIFI)));
    }
}
