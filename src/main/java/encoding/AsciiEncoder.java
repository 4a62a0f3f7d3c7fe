/*
 * Encodes the message one character at a time. encodeChar appends one value per character,
 * flushTriplet runs each time the buffer length is a multiple of three, and endEncoding runs once
 * the loop ends, however it ended.
 */
package encoding;

import at.privatra.sdk.ui.libraries.com.google.zxing.datamatrix.encoder.Lib__HighLevelEncoder;

public final class AsciiEncoder extends EncoderBase {

	@Override
	public int getEncodingMode() {
		return 3;
	}

	@Override
	public void encode(EncoderContext context) {
		StringBuilder buffer = new StringBuilder();
		
		while (context.hasMoreCharacters()) {
			char c = context.getCurrentChar();
			context.pos++;

			encodeChar(c, buffer);

			if (buffer.length() % 3 == 0) {
				flushTriplet(context, buffer);
				// Leave this mode as soon as the look-ahead test prefers another one
				int mode = Lib__HighLevelEncoder.a(context.msg, context.pos, 3);
				// 3 matches getEncodingMode, so any other result switches to mode 0 and stops the
				// loop.
				if (mode != 3) {
					context.newMode = 0;
					break;
				}
			}

		}

		endEncoding(context, buffer);		
	}

	@Override
	public int encodeChar(char c, StringBuilder buffer) {
		switch (c) {
			case ' ':
				buffer.append((char) 3);
				break;
			case '*':
				buffer.append((char) 1);
				break;
			case '>':
				buffer.append((char) 2);
				break;
			case '\r':
				buffer.append((char) 0);
				break;
			default:
				// Digits map to 4..13 and capitals to 14..39: '7' (55) gives 55-48+4 = 11, and 'C'
				// (67) gives 67-65+14 = 16.
				if (c >= '0' && c <= '9') {
					buffer.append((char) (c - 48 + 4));
				} else if (c >= 'A' && c <= 'Z') {
					buffer.append((char) (c - 65 + 14));
				} else {
					Lib__HighLevelEncoder.c(c);
				}
				break;
		}
		return 1;
	}

	/**
	 * Handle "end of data" situations
	 *
	 * @param context the encoder context
	 * @param buffer  the buffer with the remaining encoded characters
	 */
	@Override
	public void endEncoding(EncoderContext context, StringBuilder buffer) {
		context.updateSymbolInfo();
		int available = context.symbolInfo.getDataCapacity() - context.getCodewordCount();
		int count = buffer.length();
		// Moves pos back over the characters still buffered, one per value, because they were
		// never flushed.
		context.pos = context.pos - count;
		// The unlatch is skipped only when the remaining characters equal the free codewords and
		// both are at most 1.
		if (context.getRemainingCharacters() > 1 ||
			available > 1 ||
			context.getRemainingCharacters() != available) {
			// Unlatch
			context.codewords.append('\u00fe');
		}
				
		if (context.newMode < 0) {
			context.newMode = 0;
		}
	}

}
