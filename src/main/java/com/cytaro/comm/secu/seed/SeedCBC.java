/*
 * Wraps the block cipher held in seed in CBC chaining with 16-byte blocks, and offers no padding,
 * PKCS5 padding or a randomised TLS-style padding. For streaming use, engineInit comes first and
 * sets mode, padding, key and a copy of the IV. engineUpdate then processes whole blocks while
 * holding recent bytes back in bufferedData, and engineDoFinal drains that buffer, adding padding
 * on encryption or checking and removing it on decryption. The one-shot encrypt and decrypt
 * methods set key and IV themselves and run the block loop directly, adding or removing no
 * padding. Every block goes through encryptBlock or decryptBlock, which share amalgam, ciphertext
 * and iv as the chain state.
 */
package com.cytaro.comm.secu.seed;

import java.security.SecureRandom;

public class SeedCBC
{
  /**
   * cipherMode holds DECRYPT_MODE or ENCRYPT_MODE and padding holds NoPadding, PKCS5Padding or
   * TLSPadding; the switches below test these raw int values.
   */
  public static final int DECRYPT_MODE = 2;
  public static final int ENCRYPT_MODE = 1;
  public static final int NoPadding = 0;
  public static final int PKCS5Padding = 1;
  protected static final int TLSPadding = 2;
  protected int cipherMode;
  protected SecureRandom random;
  /**
   * engineUpdate aims to leave this many bytes in bufferedData for engineDoFinal; it covers the
   * largest TLS padding that getPaddingLength can produce, 16 + 14 * 16 = 240.
   */
  protected final int MaximunPaddedCipherText;
  /**
   * On encryption this holds input XOR iv before the cipher call; on decryption it holds the
   * cipher output before the XOR with iv.
   */
  protected byte[] amalgam;
  protected byte[] ciphertext;
  protected byte[] iv;
  protected int blockSize;
  /**
   * Scratch space for the block that straddles buffered and new bytes, and for the final tail plus
   * padding, which is at most 272 + 240 = 512 bytes.
   */
  private byte[] tempBlock;
  protected byte[] bufferedData;
  Seed seed;
  /**
   * Once non-zero, this value is reused by later getPaddingLength calls instead of being drawn
   * again.
   */
  protected int tlsPaddingLength;
  protected int bufferedLength;
  protected int padding;

  public SeedCBC()
  {
    this.MaximunPaddedCipherText = 256;

    this.amalgam = null;
    this.ciphertext = null;
    this.iv = null;
    this.blockSize = 16;
    this.tempBlock = null;
    this.bufferedData = null;
    this.seed = null;

    this.tlsPaddingLength = 0;

    this.seed = new Seed();

    this.amalgam = new byte[this.blockSize];
    this.ciphertext = new byte[this.blockSize];

    this.tempBlock = new byte[512];
    // The char literal adds 256, which gives 272 bytes: room for the held-back bytes plus one
    // block.
    this.bufferedData = new byte[this.blockSize + 'Ā'];
    this.bufferedLength = 0;

    this.padding = 1;
  }
  /**
   * bufferedLength grows by len even when tBuf is null. When the source is bufferedData itself,
   * System.arraycopy handles the overlap.
   */
  protected int addToBufferedData(byte[] tBuf, int off, int len) {
    if ((tBuf != null) && (len != 0))
      System.arraycopy(tBuf, off, this.bufferedData, this.bufferedLength, len);

    this.bufferedLength += len;
    return this.bufferedLength;
  }

  protected void getBufferedData(byte[] tBuf, int off)
  {
    System.arraycopy(this.bufferedData, 0, tBuf, off, this.bufferedLength);
    this.bufferedLength = 0;
  }

  /**
   * With PKCS5, buffered plus new bytes are rounded up and always gain at least one byte: 0
   * buffered and 20 new gives 32, while 32 new gives 48. NoPadding returns inputLength only, TLS
   * returns inputLength + 272, and any other value returns 0.
   */
  protected int engineGetOutputSize(int inputLength)
  {
    int sum = this.bufferedLength + inputLength;
    int rest = sum % this.blockSize;
    int paddingRest = this.blockSize - rest;

    switch (this.padding) {
    case 0:
      return inputLength;
    case 1:
      if (rest == 0) {
        return sum + this.blockSize;
      }
      return sum + paddingRest;
    case 2:
      return inputLength + 256 + this.blockSize;
    }
    return 0;
  }

  protected int engineTransformBlock(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
  {
    int rs = 0;
    if (this.cipherMode == 1) {
      rs = encryptBlock(input, inputOffset, inputLength, output, outputOffset);
    }
    else if (this.cipherMode == 2) {
      rs = decryptBlock(input, inputOffset, inputLength, output, outputOffset);
    }
    return rs;
  }

  /**
   * The IV is cloned because the chaining steps overwrite iv in place.
   */
  public void engineInit(int opMode, byte[] key, byte[] ivec, int padding)
    throws Exception
  {
    this.cipherMode = opMode;
    this.padding = padding;

    this.seed.setKey(key);

    this.iv = ((byte[])(byte[])ivec.clone());
    this.amalgam = new byte[this.blockSize];
    this.ciphertext = new byte[this.blockSize];
  }

  protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLength)
  {
    int outputLength = engineGetOutputSize(inputLength);
    byte[] output = new byte[outputLength];
    int outputOffset = 0;
    int rs = engineUpdate(input, inputOffset, inputLength, output, outputOffset);
    if (rs < outputLength) {
      byte[] outTrunc = new byte[rs];
      System.arraycopy(output, 0, outTrunc, 0, rs);
      output = outTrunc;
    }
    return output;
  }

  // Keeps at least MaximunPaddedCipherText bytes buffered so the final call can strip padding.
  protected int engineUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
  {
    int rs = 0;

    // Counts the bytes that may be released while the rest stays held back. For example, 0
    // buffered and 100 new gives -156, so all 100 bytes are buffered and 0 is returned.
    int outputLength = this.bufferedLength + inputLength - this.MaximunPaddedCipherText;
    if (outputLength <= 0) {
      if (input != null) {
        addToBufferedData(input, inputOffset, inputLength);
      }
      return 0;
    }

    // Every buffered byte goes out, plus copyLength bytes of input. For example, 0 buffered and
    // 288 new gives copyLength 32: one block passes through tempBlock, the loop handles bytes 16
    // to 31, and 256 bytes stay buffered.
    if (this.bufferedLength <= outputLength)
    {
      int inEnd = 0;
      if (this.bufferedLength >= this.blockSize)
      {
        // The loop stops before the last buffered block, so when bufferedLength is at least 16,
        // rest ends between 1 and 16.
        int inStart = 0; for (int outStart = 0; 
          inStart < this.bufferedLength - this.blockSize; inStart += this.blockSize)
        {
          int step = engineTransformBlock(this.bufferedData, inStart, this.blockSize, output, outputOffset + outStart);
          rs += step;
          outStart += step;
        }

        inEnd = inStart;
      }
      int rest = this.bufferedLength - inEnd;
      int copyLength = outputLength - this.bufferedLength;

      // tempBlock tops up the rest leftover bytes with 16 - rest input bytes. Input then continues
      // in whole blocks, and the input after that becomes the new buffer.
      if (this.blockSize - rest <= copyLength)
      {
        System.arraycopy(this.bufferedData, inEnd, this.tempBlock, 0, rest);

        System.arraycopy(input, inputOffset, this.tempBlock, rest, this.blockSize - rest);

        int step = engineTransformBlock(this.tempBlock, 0, this.blockSize, output, outputOffset + rs);
        rs += step;

        int inStart = inputOffset + this.blockSize - rest;
        while (inStart < inputOffset + copyLength)
        {
          int outStart = outputOffset + rs;
          step = engineTransformBlock(input, inStart, this.blockSize, output, outStart);
          rs += step;

          inStart += this.blockSize;
        }

        this.bufferedLength = 0;

        addToBufferedData(input, inStart, inputLength - (inStart - inputOffset));
      }
      else
      {
        // Too little input to finish a block, so the leftover bytes move to the front and the
        // whole input is appended behind them.
        int startRemaining = this.bufferedLength;

        this.bufferedLength = 0;

        addToBufferedData(this.bufferedData, startRemaining - rest, rest);

        addToBufferedData(input, inputOffset, inputLength);
      }
    }
    else
    {
      // Only buffered blocks go out, with outputLength rounded up to a whole block. For example,
      // 250 buffered and 30 new gives outputLength 24, so 32 bytes go out and 218 + 30 = 248 stay.
      if (outputLength >= this.blockSize)
      {
        int inStart = 0;
        int outStart = 0;
        while (inStart < outputLength)
        {
          int step = engineTransformBlock(this.bufferedData, inStart, this.blockSize, output, outputOffset + outStart);
          rs += step;
          outStart += step;
          inStart += this.blockSize;
        }
        int startRemaining = this.bufferedLength;
        this.bufferedLength = 0;
        if (inStart < startRemaining) {
          addToBufferedData(this.bufferedData, inStart, startRemaining - inStart);
        }
        addToBufferedData(input, inputOffset, inputLength); } else {
        // Here buffered plus input is under 256 + 16, so it fits the 272-byte buffer.
        addToBufferedData(input, inputOffset, inputLength);
      }

    }

    return rs;
  }

  public byte[] engineDoFinal(byte[] input, int inputOffset, int inputLength)
    throws Exception
  {
    int outputLength = engineGetOutputSize(inputLength);
    byte[] output = new byte[outputLength];
    int outputOffset = 0;
    int rs = engineDoFinal(input, inputOffset, inputLength, output, outputOffset);
    if (rs < outputLength) {
      byte[] outTrunc = new byte[rs];
      System.arraycopy(output, 0, outTrunc, 0, rs);
      output = outTrunc;
    }
    return output;
  }

  /**
   * The engineUpdate output comes first, so output needs room for those blocks plus the final ones
   * after outputOffset.
   */
  protected int engineDoFinal(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
    throws Exception
  {
    int rs = 0;
    rs += engineUpdate(input, inputOffset, inputLength, output, outputOffset);
    switch (this.cipherMode) {
    case 1:
      int inputLengthEach = this.bufferedLength;
      // With PKCS5, 20 buffered bytes give rest 4 and 12 padding bytes, so 32 bytes are encrypted;
      // an aligned tail gains a full extra block.
      int paddingLength = getPaddingLength(this.bufferedLength % this.blockSize);
      getBufferedData(this.tempBlock, 0);
      getPadded(paddingLength, this.tempBlock, inputLengthEach);
      for (int i = 0; i < paddingLength + inputLengthEach; i += this.blockSize) {
        rs += engineTransformBlock(this.tempBlock, i, this.blockSize, output, outputOffset + rs);
      }

      break;
    case 2:
      for (int i = 0; i < this.bufferedLength; i += this.blockSize)
        rs += engineTransformBlock(this.bufferedData, i, this.blockSize, output, outputOffset + rs);
      this.bufferedLength = 0;

      // The last plaintext byte gives the padding count n, and the n - 1 bytes before it must each
      // equal n. A block ending 04 04 04 04 returns rs - 4.
      if (this.padding != 0) {
        int nlength = outputOffset + rs;
        int padding = output[(nlength - 1)] & 0xFF;
        if ((padding < 0) || (padding > 255)) {
          throw new Exception("PKCS5 or TLS: " + padding);
        }
        int realLength = rs - padding;
        if (realLength < 0) {
          throw new Exception("minus padding: " + realLength + " < 0" + ", padding length = " + padding);
        }

        for (int i = 2; i <= padding; i++) {
          if ((output[(nlength - i)] & 0xFF) != padding) {
            throw new Exception("Padding does not match");
          }
        }
        return realLength;
      }
      break;
    default:
      return 0;
    }

    return rs;
  }

  /**
   * NoPadding gives 0 for an aligned tail and otherwise 16 - rest. PKCS5 turns a would-be 0 into
   * 16, so it always adds at least one byte.
   */
  protected int getPaddingLength(int rest)
  {
    int paddingLength = this.blockSize - rest;
    switch (this.padding)
    {
    case 0:
      if (rest == 0) {
        return rest;
      }
      if (paddingLength == 0)
        paddingLength = this.blockSize;
      return paddingLength;
    case 1:
      if (paddingLength == 0)
        paddingLength = this.blockSize;
      return paddingLength;
    case 2:
      if (this.tlsPaddingLength == 0) {
        if (this.random == null) {
          this.random = new SecureRandom();
        }
        int ir = this.random.nextInt();
        // 256 / 16 - 1 is 15, so after the sign flip ir lies between 0 and 14 extra blocks.
        ir %= 256 / this.blockSize - 1;
        if (ir < 0)
          ir = -ir;
        // For example, rest 4 and ir 3 give 12 + 48 = 60 padding bytes.
        this.tlsPaddingLength = (paddingLength + ir * this.blockSize);
      }
      return this.tlsPaddingLength;
    }
    return 0;
  }

  /**
   * Each padding byte holds the padding length, which is what engineDoFinal checks on decryption.
   * NoPadding leaves tempBlock untouched.
   */
  protected void getPadded(int paddingLength, byte[] tempBlock2, int offset)
  {
    switch (this.padding)
    {
    case 1:
    case 2:
      for (int i = offset; i < offset + paddingLength; i++)
        tempBlock2[i] = (byte)paddingLength;
    }
  }

  /**
   * plain is read in whole 16-byte blocks and its padding stays in the result. The output array is
   * sized by engineGetOutputSize under the current padding setting, then trimmed.
   */
  public byte[] decrypt(byte[] plain, byte[] key, byte[] iv)
  {
    int outputLength = plain.length;
    outputLength = engineGetOutputSize(outputLength);
    byte[] output = new byte[outputLength];
    int outputOffset = 0;

    int rs = decryptBlock(plain, 0, plain.length, output, outputOffset, key, iv);

    if (rs < outputLength) {
      byte[] outTrunc = new byte[rs];
      System.arraycopy(output, 0, outTrunc, 0, rs);
      output = outTrunc;
    }
    return output;
  }

  /**
   * The zero-filled buffer completes a short last block with zeros. For example, 20 bytes of clear
   * are encrypted as blocks 0 and 16, and 32 bytes are returned.
   */
  public byte[] encrypt(byte[] clear, byte[] key, byte[] iv)
  {
    byte[] buf = new byte[Math.max(4096, clear.length + this.blockSize)];
    System.arraycopy(clear, 0, buf, 0, clear.length);
    int outputLength = engineGetOutputSize(buf.length);

    byte[] output = new byte[outputLength];
    int outputOffset = 0;

    int rs = encryptBlock(buf, 0, clear.length, output, outputOffset, key, iv);

    if (rs < outputLength) {
      byte[] outTrunc = new byte[rs];
      System.arraycopy(output, 0, outTrunc, 0, rs);
      output = outTrunc;
    }
    return output;
  }

  protected int decryptBlock(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset, byte[] key, byte[] iv)
  {
    int rs = 0;

    // The caller's iv array itself becomes the chain state, so it ends holding the last ciphertext
    // block. A key that setKey rejects gives -1.
    this.iv = iv;

    int endOffset = inputOffset + inputLength;
    try
    {
      this.seed.setKey(key);
    } catch (Exception e) {
      e.printStackTrace();
      return -1;
    }
    while (inputOffset < endOffset) {
      rs += decryptBlock(input, inputOffset, this.blockSize, output, outputOffset);
      inputOffset += this.blockSize;
      outputOffset += this.blockSize;
    }
    return rs;
  }

  protected int encryptBlock(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset, byte[] key, byte[] iv)
  {
    int rs = 0;

    // As in decryptBlock, the given iv array is overwritten as chaining proceeds.
    this.iv = iv;

    int endOffset = inputOffset + inputLength;
    try
    {
      this.seed.setKey(key);
    } catch (Exception e) {
      e.printStackTrace();
      return -1;
    }
    while (inputOffset < endOffset) {
      rs += encryptBlock(input, inputOffset, this.blockSize, output, outputOffset);
      inputOffset += this.blockSize;
      outputOffset += this.blockSize;
    }
    return rs;
  }

  /**
   * inputLength is ignored: exactly 16 bytes are XORed with iv, enciphered, written out and kept
   * as the next iv.
   */
  protected int encryptBlock(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
  {
    for (int i = 0; i < this.blockSize; i++) {
      this.amalgam[i] = ((byte)(input[(inputOffset + i)] ^ this.iv[i]));
    }

    this.seed.encryptBlock(this.amalgam, 0, this.blockSize, this.ciphertext, 0);

    System.arraycopy(this.ciphertext, 0, output, outputOffset, this.blockSize);
    System.arraycopy(this.ciphertext, 0, this.iv, 0, this.blockSize);
    return this.blockSize;
  }

  /**
   * The ciphertext is copied out before output is written, so output may overlap input. That saved
   * copy becomes the next iv.
   */
  protected int decryptBlock(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
  {
    System.arraycopy(input, inputOffset, this.ciphertext, 0, this.blockSize);

    this.seed.decryptBlock(this.ciphertext, 0, this.blockSize, this.amalgam, 0);

    for (int i = 0; i < this.blockSize; i++) {
      output[(outputOffset + i)] = ((byte)(this.amalgam[i] ^ this.iv[i]));
    }

    System.arraycopy(this.ciphertext, 0, this.iv, 0, this.blockSize);
    return this.blockSize;
  }
}
