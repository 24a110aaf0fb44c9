/*
 * Uploads a firmware stream in 128-byte pages over a serial link, framing each request with
 * command() and reporting progress to the listener after every page.
 */
package com.torbelio.common.stk500;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class STK500v1 {

	private OutputStream writer;
	private InputStream reader;
	private STK500EventListener listener;

	public STK500v1(OutputStream writer, InputStream reader, STK500EventListener listener) {
		this.writer = writer;
		this.reader = reader;
		this.listener = listener;
	}

	public void updateFirmware(InputStream firmware, long size) throws IOException {
		command(0x30);
		command(0x50);
		byte[] page = new byte[128];
		for (int length, sent = 0; (length = firmware.read(page)) > 0;) {
			// The address is sent in 16-bit words, low byte first: after 256 bytes it is 128, sent
			// as 0x80, 0x00.
			command(0x55, sent / 2, sent / 2 >> 8);
			writer.write(new byte[] { 0x64, 0, (byte) length, 'F' });
			writer.write(page, 0, length);
			command();
			sent += length;
			listener.notify(STK500Event.PROGRAMMING, (int) (sent * 100 / size));
		}
		command(0x51);
		listener.notify(STK500Event.DONE);
	}

	private void command(int... bytes) throws IOException {
		for (int b : bytes) {
			writer.write(b);
		}
		writer.write(0x20);
		// Every request must get exactly these two reply bytes, otherwise the upload stops with an
		// IOException.
		if (reader.read() != 0x14 || reader.read() != 0x10) {
			throw new IOException();
		}
	}
}
