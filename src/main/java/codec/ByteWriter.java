/*
 * Builds a growable big-endian byte buffer. Bytes, 32-bit ints and length-prefixed strings are
 * appended at `size`, and the array grows on demand. `toByteArray` returns exactly the bytes
 * written so far. `size` and `buffer` are public and shared by every write, so `buffer.length` is
 * only the capacity and `size` marks where the next byte goes.
 */
package codec;

import java.io.UnsupportedEncodingException;

public final class ByteWriter {
   public int size;
   public byte[] buffer;

   // Starts with a buffer of the given capacity.
   public ByteWriter(int capacity) {
      this.buffer = new byte[capacity];
   }

   public ByteWriter() {
      this.buffer = new byte[256];
      this.size = 0;
   }

   public final void writeByte(int value) {
      int position = this.size;
      byte[] current = this.buffer;
      if (position + 1 > current.length) {
         // Growing to `position + 32` leaves room for this byte and 31 more, so small writes
         // seldom reallocate.
         byte[] grown = new byte[position + 32];
         System.arraycopy(current, 0, grown, 0, current.length);
         this.buffer = grown;
      }

      this.buffer[position] = (byte)(value & 255);
      ++this.size;
   }

   public final void writeBytes(int length, byte[] bytes) {
      int end = this.size + length;
      byte[] current = this.buffer;
      if (end > current.length) {
         // The new length is `length + current.length + 32`, which always covers `end`. For
         // example, with size 250, capacity 256 and length 20, `end` is 270 and the new array
         // holds 308.
         byte[] grown = new byte[length + current.length + 32];
         System.arraycopy(current, 0, grown, 0, current.length);
         this.buffer = grown;
      }

      System.arraycopy(bytes, 0, this.buffer, this.size, length);
      this.size += length;
   }

   public final void writeInt(int value) {
      int position = this.size;
      byte[] current = this.buffer;
      if (position + 4 > current.length) {
         // `position + 32` always covers the 4 bytes needed, since 32 ≥ 4.
         byte[] grown = new byte[position + 32];
         System.arraycopy(current, 0, grown, 0, current.length);
         this.buffer = grown;
      }

      byte[] target = this.buffer;
      // Writes the most significant byte first. For example, 0x01020304 becomes 01 02 03 04.
      target[position] = (byte)(value >> 24 & 255);
      target[position + 1] = (byte)(value >> 16 & 255);
      target[position + 2] = (byte)(value >> 8 & 255);
      target[position + 3] = (byte)(value & 255);
      this.size += 4;
   }

   public final byte[] toByteArray() {
      // Copies only the first `size` bytes, so spare capacity is not returned.
      byte[] result = new byte[this.size];
      System.arraycopy(this.buffer, 0, result, 0, this.size);
      return result;
   }

   public final void writeString(String value) {
      byte[] bytes;
      try {
         // Latin-1 maps each char below 256 to one byte. If that charset were unsupported, the
         // platform default charset is used instead.
         bytes = value.getBytes("ISO-8859-1");
      } catch (UnsupportedEncodingException e) {
         bytes = value.getBytes();
      }

      // The 4-byte length is the byte count, not the char count, so a reader knows how many bytes
      // follow.
      this.writeInt(bytes.length);
      this.writeBytes(bytes.length, bytes);
   }

   public final void writeStrings(String[] values) {
      StringBuffer joined = new StringBuffer();
      int last = values.length - 1;
      // An empty array skips the loop and writes an empty string: a length of 0 and no bytes.
      if (last >= 0) {
         int index = 0;

         while (true) {
            // Puts a comma between items, never before the first one. For example, {"a","b"}
            // becomes "a,b".
            if (index > 0) {
               joined.append(',');
            }

            joined.append(values[index]);
            if (index == last) {
               break;
            }

            ++index;
         }
      }

      this.writeString(joined.toString());
   }
}
