/*
 * Wraps two Bouncy Castle SEED engines, one keyed for encryption and one for decryption, so either
 * direction runs without re-keying. setKey must come before either block method, because it is the
 * only place the engines are initialised. Each block call transforms one 16-byte block read at
 * inputOffset into output at outputOffset and returns the engine's processed byte count.
 */
package com.cytaro.comm.secu.seed;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * The SEED block cipher (RFC 4269): 128-bit key, 16-byte blocks.
 */
public class Seed
{
  private final SEEDEngine encryptEngine = new SEEDEngine();
  private final SEEDEngine decryptEngine = new SEEDEngine();

  public void setKey(byte[] key)
    throws Exception
  {
    if (key.length != 16) {
      throw new Exception("SEED key must be 16 bytes: " + key.length);
    }
    // The same key goes to both engines, so decryptBlock reverses what encryptBlock produced under
    // that key.
    this.encryptEngine.init(true, new KeyParameter(key));
    this.decryptEngine.init(false, new KeyParameter(key));
  }

  public int encryptBlock(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
  {
    return this.encryptEngine.processBlock(input, inputOffset, output, outputOffset);
  }

  public int decryptBlock(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
  {
    return this.decryptEngine.processBlock(input, inputOffset, output, outputOffset);
  }
}
