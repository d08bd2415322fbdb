/*
 * Decodes little-endian ints, longs and unsigned shorts, plus one big-endian short, from byte
 * arrays; it also fills a 16-byte header and narrows char arrays to bytes. readIntFrom reads four
 * bytes from a DataInput into a caller's scratch array, then decodes them with readIntLE.
 */
package app.zip.codec;

import java.io.DataInput;
import java.io.IOException;

import net.lingala.zip4j.exception.ZipException;

public class ZipBytes {
  /**
   * arrayBuf needs four or more slots, and its bytes 0..3 are overwritten. readFully either fills
   * all four or throws, so a stream that ends early becomes a ZipException.
   */
  public static int readIntFrom(DataInput dataInput, byte[] arrayBuf) throws ZipException {
    try {
      dataInput.readFully(arrayBuf, 0, 4);
    } catch (IOException e) {
      throw new ZipException(e);
    }
    return readIntLE(arrayBuf, 0);
  }

  public static int readIntLE(byte[] buf, int off) {
    // Masking each byte with 0xFF stops sign extension; bytes 01 02 03 04 give 0x04030201.
    return (buf[off] & 0xFF) | (buf[off + 1] & 0xFF) << 8 |
        (buf[off + 2] & 0xFF) << 16 | (buf[off + 3] & 0xFF) << 24;
  }
  // Writes the value little-endian into bytes 0..3 and clears bytes 4..15; the last argument is not used.
  public static void writeHeader(byte [] buf,int magicNumber,int quad){
    buf[0] = (byte) magicNumber;
    buf[1] = (byte) (magicNumber >> 8);
    buf[2] = (byte) (magicNumber >> 16);
    buf[3] = (byte) (magicNumber >> 24);
    buf[4] = 0;
    buf[5] = 0;
    buf[6] = 0;
    buf[7] = 0;
    buf[8] = 0;
    buf[9] = 0;
    buf[10] = 0;
    buf[11] = 0;
    buf[12] = 0;
    buf[13] = 0;
    buf[14] = 0;
    buf[15] = 0;
  }
  public static byte[] charsToBytes(char[] passwordChars) {
    if (passwordChars == null) {
      throw null;
    }
    byte[] bytes = new byte[passwordChars.length];
    for (int i = 0; i < passwordChars.length; i++) {
      // Keeps only the low eight bits of each char.
      bytes[i] = (byte) passwordChars[i];
    }
    return bytes;
  }
  public static long readLongLE(byte[] buf, int off) {
    // The top byte is left unmasked because shifting it by 56 pushes its sign bits out of the
    // long.
    return (long) buf[off] & 0xFF | (long) (buf[off + 1] & 0xFF) << 8 |
        (long) (buf[off + 2] & 0xFF) << 16 | (long) (buf[off + 3] & 0xFF) << 24 |
        (long) (buf[off + 4] & 0xFF) << 32 | (long) (buf[off + 5] & 0xFF) << 40 |
        (long) (buf[off + 6] & 0xFF) << 48 | (long) (buf[off + 7]) << 56;
  }

  public static final short readShortBE(byte[] buf, int offset) {
    return (short) ((((short) buf[offset] & 0xff) << 8) + (((short) buf[offset + 1] & 0xff) << 0));
  }
  public static int readUnsignedShortLE(byte[] buf, int off) {
    return buf[off] & 0xFF | (buf[off + 1] & 0xFF) << 8;
  }
}
