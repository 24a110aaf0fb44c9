/*
 * Loads Intel HEX text into a 64 KiB buffer so the image can be read back as a byte stream; only
 * data records are copied, each placed at its 16-bit address, and count ends just past the highest
 * byte written.
 */
package com.torbelio.common.intelhex;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HexFormat;

public class BufferedIntelHexReader extends ByteArrayInputStream {

	public BufferedIntelHexReader(BufferedReader reader) throws IOException {
		super(new byte[65536], 0, 0);
		for (String line; (line = reader.readLine()) != null;) {
			// Characters 7–8 hold the record type; "00" selects data records, and data runs from
			// index 9 up to the two checksum characters.
			if (line.startsWith("00", 7)) {
				int address = HexFormat.fromHexDigits(line, 3, 7);
				byte[] data = HexFormat.of().parseHex(line, 9, line.length() - 2);
				System.arraycopy(data, 0, buf, address, data.length);
				count = Math.max(count, address + data.length);
			}
		}
		reader.close();
	}
}
