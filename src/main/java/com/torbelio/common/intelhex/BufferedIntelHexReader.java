package com.torbelio.common.intelhex;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public class BufferedIntelHexReader extends ByteArrayInputStream {

	public BufferedIntelHexReader(BufferedReader reader) throws IOException {
		super(new byte[65536], 0, 0);
		for (String line; (line = reader.readLine()) != null;) {
			if (line.startsWith("00", 7)) {
				int length = Integer.parseInt(line.substring(1, 3), 16);
				int address = Integer.parseInt(line.substring(3, 7), 16);
				for (int i = 0; i < length; i++) {
					buf[address + i] = (byte) Integer.parseInt(line.substring(9 + 2 * i, 11 + 2 * i), 16);
				}
				count = Math.max(count, address + length);
			}
		}
		reader.close();
	}
}
