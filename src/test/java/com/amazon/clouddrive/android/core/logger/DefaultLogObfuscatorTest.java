package com.amazon.clouddrive.android.core.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DefaultLogObfuscatorTest {

    /**
     * Both tests share this one instance, which is built with null as its only argument.
     */
    private final LogObfuscator obfuscator = new DefaultLogObfuscator(null);

    @Test
    public void masksEmailsStoragePathsAndLongNumbers() {
        assertEquals("upload of /storage/<path> for <email> failed, id <number>",
                obfuscator.obfuscate("upload of /storage/emulated/0/DCIM/a.jpg for jane.doe@example.com failed, id 12345678901"));
        assertEquals("file \"/sdcard/<path>\" at 404", obfuscator.obfuscate("file \"/sdcard/Pictures/b.png\" at 404"));
    }

    @Test
    public void leavesTextWithoutCustomerDataAlone() {
        assertEquals("GET /nodes returned 500 after 123456789 ms", obfuscator.obfuscate("GET /nodes returned 500 after 123456789 ms"));
        assertNull(obfuscator.obfuscate(null));
    }
}
