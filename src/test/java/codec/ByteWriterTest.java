package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteWriterTest {
    @Test
    public void encodesValuesBigEndianWithLengthPrefixes() {
        ByteWriter writer = new ByteWriter();
        writer.writeInt(0x01020304);
        writer.writeByte(0x1ff);
        writer.writeBytes(2, new byte[] {7, 8, 9});
        writer.writeString("ab");
        writer.writeStrings(new String[] {"x", "y"});
        writer.writeStrings(new String[0]);
        // 0x1ff keeps its low byte; writeBytes(2, ...) copies two bytes with no prefix; strings
        // get a 4-byte length; arrays are joined with commas, and an empty one gives length 0.
        assertArrayEquals(new byte[] {1, 2, 3, 4, (byte) 0xff, 7, 8, 0, 0, 0, 2, 'a', 'b',
                0, 0, 0, 3, 'x', ',', 'y', 0, 0, 0, 0}, writer.toByteArray());
    }

    @Test
    public void growsPastTheFirstBuffer() {
        ByteWriter writer = new ByteWriter();
        for (int i = 0; i < 250; i++) {
            writer.writeByte(i);
        }
        writer.writeBytes(40, new byte[40]);
        // 250 + 40 = 290 bytes written leave a 328-byte buffer.
        assertEquals(328, writer.buffer.length);
        for (int i = 0; i < 10; i++) {
            writer.writeInt(i);
        }
        byte[] bytes = writer.toByteArray();
        // 290 + 10 ints of 4 bytes = 330.
        assertEquals(330, bytes.length);
        // Ints are big-endian, so the low byte of the last one, 9, comes last.
        assertEquals(9, bytes[329]);
        assertEquals((byte) 249, bytes[249]);
        // A 2-byte starting buffer must still take a 4-byte int.
        ByteWriter sized = new ByteWriter(2);
        sized.writeInt(0x05060708);
        assertArrayEquals(new byte[] {5, 6, 7, 8}, sized.toByteArray());
    }
}
