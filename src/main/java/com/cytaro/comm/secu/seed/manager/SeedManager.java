/*
 * Encrypts text with SeedCBC into hex strings and decrypts such hex strings back to text. Message
 * bytes use EUC-KR, while key and IV bytes use the platform default charset. Each operation has a
 * two-argument form that uses the instance's seedIV field and a three-argument form that takes the
 * IV from the caller. Null or empty message or key, or any exception, yields an empty string.
 */
package com.cytaro.comm.secu.seed.manager;

import com.cytaro.comm.secu.CytaroUtil;
import com.cytaro.comm.secu.seed.SeedCBC;

public class SeedManager {

	/**
	 * IV for the two-argument overloads; decryption only recovers the text when its bytes match
	 * the IV used to encrypt.
	 */
	private String seedIV = "3AD8D3E22F132AC7";
	
	public SeedManager() {
	}

	public String getEncryptSeed(String Message, String encKey) {

		String encMsg = "";
		
		try {

			if (Message != null && !Message.equals("") && encKey != null && !encKey.equals("")) {

				byte[] encByte = new SeedCBC().encrypt(Message.getBytes("EUC-KR"), encKey.getBytes(), seedIV.getBytes());
	            encMsg = CytaroUtil.convertByteArrayToHexString(encByte);

	        }
    		
		} catch (Exception e) {
			encMsg = "";
		}
		return encMsg;
	}
	
	/**
	 * The seedIV parameter shadows the field, so the caller's IV is used; a null IV throws inside
	 * the try and returns an empty string.
	 */
	public String getEncryptSeed(String Message, String encKey, String seedIV) {

		String encMsg = "";
		
		try {

			if (Message != null && !Message.equals("") && encKey != null && !encKey.equals("")) {

				byte[] encByte = new SeedCBC().encrypt(Message.getBytes("EUC-KR"), encKey.getBytes(), seedIV.getBytes());
	            encMsg = CytaroUtil.convertByteArrayToHexString(encByte);

	        }

		} catch (Exception e) {
			encMsg = "";
		}
		
		return encMsg;
	}

	public String getDecryptSeed(String Message, String decKey) {

		String decMsg = "";

		try {

			if (Message != null && !Message.equals("") && decKey != null && !decKey.equals("")) {

				SeedCBC seedCbc = new SeedCBC();

				// The message must be hex text in the form getEncryptSeed returns.
				byte[] decByte = CytaroUtil.convertHexStringToByteArray(Message);

				seedCbc.engineInit(2, decKey.getBytes(), seedIV.getBytes(), 0);

				byte[] finalBytes = seedCbc.engineDoFinal(decByte, 0, decByte.length);

				decMsg = new String(finalBytes, "EUC-KR");
				// trim() drops leading and trailing characters at or below U+0020, so such
				// characters in the original message do not survive the round trip.
				decMsg = decMsg.trim();

		    }
    		
		} catch (Exception e) {
			decMsg = "";
		}

		return decMsg;
	}
	
	public String getDecryptSeed(String Message, String decKey, String seedIV) {

		String decMsg = "";

		try {

			if (Message != null && !Message.equals("") && decKey != null && !decKey.equals("")) {

				SeedCBC seedCbc = new SeedCBC();

				byte[] decByte = CytaroUtil.convertHexStringToByteArray(Message);

				seedCbc.engineInit(2, decKey.getBytes(), seedIV.getBytes(), 0);

				byte[] finalBytes = seedCbc.engineDoFinal(decByte, 0, decByte.length);

				decMsg = new String(finalBytes, "EUC-KR");
				// Same trimming as the two-argument form, so both decrypt paths return identical
				// text for the same key and IV.
				decMsg = decMsg.trim();

		    }

		} catch (Exception e) {
			decMsg = "";
		}
		
		return decMsg;
	}
	
}
