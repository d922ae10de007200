package com.google.android.datatransport.cct.b;

import static org.junit.Assert.assertEquals;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.json.JsonDataEncoderBuilder;

import java.util.Arrays;

import org.junit.Test;

public class TransportEncodersTest {

    private final Encoder encoder = new JsonDataEncoderBuilder()
            .registerObjectEncoder(d_2.class, new c_2())
            .registerObjectEncoder(e_2.class, new l())
            .registerObjectEncoder(f.class, new n())
            .registerObjectEncoder(j.class, new v())
            .build();

    @Test
    public void batchOfClientInfoEncodesInTheEncodersFieldOrder() throws EncodingException {
        d_2 android = new d_2(35, "Pixel", "tensor", "husky", "husky_beta", "AP4A", "Google", "google/husky");
        e_2 batch = new e_2(Arrays.asList(new f(f.ClientType.ANDROID, android)));

        assertEquals("{\"logRequest\":[{\"clientType\":\"ANDROID\",\"androidClientInfo\":{\"sdkVersion\":35,"
                + "\"model\":\"Pixel\",\"hardware\":\"tensor\",\"device\":\"husky\",\"product\":\"husky_beta\","
                + "\"osBuild\":\"AP4A\",\"manufacturer\":\"Google\",\"fingerprint\":\"google/husky\"}}]}",
                encoder.encode(batch));
    }

    @Test
    public void unsetAndNullFieldsAreLeftOutAndEnumsWrittenByName() throws EncodingException {
        d_2 bare = new d_2(Integer.MIN_VALUE, null, null, "husky", null, null, null, null);
        assertEquals("{\"clientType\":\"ANDROID\",\"androidClientInfo\":{\"device\":\"husky\"}}",
                encoder.encode(new f(f.ClientType.ANDROID, bare)));
        assertEquals("{}", encoder.encode(new f(null, null)));

        assertEquals("{\"mobileSubtype\":\"LTE\",\"networkType\":\"MOBILE\"}",
                encoder.encode(new j(j.MobileSubtype.LTE, j.NetworkType.MOBILE)));
        assertEquals("{\"networkType\":\"WIFI\"}", encoder.encode(new j(null, j.NetworkType.WIFI)));
    }
}
