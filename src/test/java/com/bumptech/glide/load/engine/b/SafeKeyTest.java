package com.bumptech.glide.load.engine.b;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.signature.ObjectKey;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafeKeyTest {

    @Test
    public void safeKeyIsTheSha256OfTheKey() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("https://example.invalid/driver.png".getBytes(StandardCharsets.UTF_8));
        String expected = String.format("%064x", new BigInteger(1, digest));

        l generator = new l();

        assertEquals(expected, generator.a(new ObjectKey("https://example.invalid/driver.png")));
        assertEquals(expected, generator.a(new ObjectKey("https://example.invalid/driver.png")));
    }
}
