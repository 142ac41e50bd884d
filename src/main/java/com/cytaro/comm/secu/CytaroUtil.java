/*
 * Converts between byte arrays and uppercase hex text, using two characters per byte in each
 * direction.
 */
package com.cytaro.comm.secu;

public class CytaroUtil
{
  private static final char[] HEX = "0123456789ABCDEF".toCharArray();

  public static String convertByteArrayToHexString(byte[] bytes)
  {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // The mask drops sign bits: (byte)0xAB is -85, -85 >> 4 is -6, and -6 & 0xF is 10, which
      // gives 'A'.
      sb.append(HEX[(b >> 4) & 0xF]);
      sb.append(HEX[b & 0xF]);
    }
    return sb.toString();
  }

  public static byte[] convertHexStringToByteArray(String hex)
  {
    // Integer division ignores an odd trailing character, so "ABC" gives one byte.
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte)((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
    }
    return bytes;
  }
}
