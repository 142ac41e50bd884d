package kr.co.velvavo.catchmetv.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps only the characters of the allowed kinds and limits the whole text to a byte length in
 * the given charset. When the new text doesn't fit, as much of its start as fits is kept.
 */
public class ByteLengthFilter implements InputFilter {

	public enum InputType {
		itEnglish, itNumber, itKorean, itSpecialCharacters;

		/**
		 * Korean takes in syllables and bare jamo, so text still being composed passes.
		 * Special characters are everything that is neither a letter nor a digit, spaces included.
		 */
		boolean isMatch(int codePoint) {
			switch (this) {
				case itEnglish:
					return (codePoint >= 'a' && codePoint <= 'z') || (codePoint >= 'A' && codePoint <= 'Z');
				case itNumber:
					return codePoint >= '0' && codePoint <= '9';
				case itKorean:
					// Complete syllables AC00–D7A3, compatibility jamo 3131–318E, conjoining jamo
					// 1100–11FF.
					return (codePoint >= 0xAC00 && codePoint <= 0xD7A3) || (codePoint >= 0x3131 && codePoint <= 0x318E) || (codePoint >= 0x1100 && codePoint <= 0x11FF);
				case itSpecialCharacters:
					return !Character.isLetterOrDigit(codePoint);
				default:
					return false;
			}
		}
	}

	private final int mMaxByte;
	private final Charset mCharset;
	private final List<InputType> mInputTypes;

	public ByteLengthFilter(int maxByte, String charset, InputType... inputTypes) {
		mMaxByte = maxByte;
		// An unknown charset name throws here, at construction.
		mCharset = Charset.forName(charset);
		mInputTypes = Arrays.asList(inputTypes);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Bytes left beside the text kept on both sides of the replaced range. With max 10 and
		// "abc" before the caret in UTF-8, 7 bytes remain.
		int restByte = mMaxByte - getByteLength(dest.subSequence(0, dstart)) - getByteLength(dest.subSequence(dend, dest.length()));

		StringBuilder accepted = new StringBuilder();
		boolean isChanged = false;
		int index = start;
		while (index < end) {
			// Walks by code point, so a surrogate pair is checked and measured as one character.
			int codePoint = Character.codePointAt(source, index);
			int charCount = Character.charCount(codePoint);
			String character = source.subSequence(index, index + charCount).toString();
			index += charCount;

			// A disallowed character is dropped while later ones are still checked.
			if (!isAllowed(codePoint)) {
				isChanged = true;
				continue;
			}

			// In UTF-8 a Hangul syllable is 3 bytes, in EUC-KR 2.
			int characterByte = getByteLength(character);
			// Stops at the first character that doesn't fit, even if later ones would. With 2
			// UTF-8 bytes left, "가a" keeps nothing.
			if (characterByte > restByte) {
				isChanged = true;
				break;
			}

			restByte -= characterByte;
			accepted.append(character);
		}

		// null keeps the new text as it came, spans included.
		return isChanged ? accepted.toString() : null;
	}

	/**
	 * With no input types, nothing passes.
	 */
	private boolean isAllowed(int codePoint) {
		for (InputType inputType : mInputTypes) {
			if (inputType.isMatch(codePoint)) return true;
		}
		return false;
	}

	private int getByteLength(CharSequence text) {
		return text.toString().getBytes(mCharset).length;
	}
}
