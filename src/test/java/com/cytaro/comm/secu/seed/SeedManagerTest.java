/*
 * Checks the Seed block cipher and SeedManager's hex encryption and decryption. The block test
 * encrypts one block under the all-zero key and compares it with a known result. The round-trip
 * test compares SeedManager's output with referenceCbcHex, which runs the library SEEDEngine in
 * CBC mode over the same zero-padded EUC-KR bytes. It does so once with SeedManager's default IV
 * and once with a given one, and then decrypts back to the original text. Hex strings are
 * upper-cased before comparing, so the letter case on either side does not matter.
 */
package com.cytaro.comm.secu.seed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cytaro.comm.secu.CytaroUtil;
import com.cytaro.comm.secu.seed.manager.SeedManager;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.Test;

public class SeedManagerTest {

    private static final String KEY = "catchme-seed-key";
    private static final String TEXT = "낚시 채널 구독 안내";

    /** SEED-CBC of the zero-padded EUC-KR text, computed by BouncyCastle's own CBC mode. */
    private static String referenceCbcHex(String text, String iv) {
        // The test expects SeedManager to encrypt EUC-KR bytes, since another charset would change
        // every block.
        byte[] plain = text.getBytes(Charset.forName("EUC-KR"));
        // Rounds the length up to a whole 16-byte block, filling with zero bytes. For example, 20
        // bytes give (20 + 15) / 16 * 16 = 32, 32 bytes stay 32, and 0 stays 0.
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        CBCBlockCipher cbc = new CBCBlockCipher(new SEEDEngine());
        // The key and IV strings are used as their raw bytes, not hex-decoded, so a 16-character
        // ASCII IV gives the 16 bytes one SEED block needs.
        cbc.init(true, new ParametersWithIV(new KeyParameter(KEY.getBytes()), iv.getBytes()));
        byte[] out = new byte[padded.length];
        for (int i = 0; i < padded.length; i += 16) {
            // CBC feeds each block's output into the next block, so blocks must be processed in
            // order from offset 0.
            cbc.processBlock(padded, i, out, i);
        }
        return CytaroUtil.convertByteArrayToHexString(out);
    }

    @Test
    public void blockCipherMatchesRfc4269() throws Exception {
        // RFC 4269 B.1: zero key, plaintext 00..0F
        byte[] plain = new byte[16];
        for (int i = 0; i < 16; i++) plain[i] = (byte) i;
        Seed seed = new Seed();
        seed.setKey(new byte[16]);
        byte[] cipher = new byte[16];
        seed.encryptBlock(plain, 0, 16, cipher, 0);
        assertArrayEquals(CytaroUtil.convertHexStringToByteArray("5EBAC6E0054E166819AFF1CC6D346CDB"), cipher);
    }

    @Test
    public void roundTripsKoreanTextWithDefaultAndGivenIv() {
        String hex = new SeedManager().getEncryptSeed(TEXT, KEY);
        assertEquals(referenceCbcHex(TEXT, "3AD8D3E22F132AC7").toUpperCase(), hex.toUpperCase());
        assertEquals(TEXT, new SeedManager().getDecryptSeed(hex, KEY));

        String iv = "0011223344556677";
        String hexIv = new SeedManager().getEncryptSeed(TEXT, KEY, iv);
        assertEquals(referenceCbcHex(TEXT, iv).toUpperCase(), hexIv.toUpperCase());
        assertEquals(TEXT, new SeedManager().getDecryptSeed(hexIv, KEY, iv));
    }

    @Test
    public void emptyInputGivesEmptyString() {
        // Empty input must come back as an empty string both ways, not as a padded block or an
        // error.
        assertEquals("", new SeedManager().getEncryptSeed("", KEY));
        assertEquals("", new SeedManager().getDecryptSeed("", KEY));
    }
}
