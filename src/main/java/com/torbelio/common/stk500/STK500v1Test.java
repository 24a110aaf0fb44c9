/*
 * Flashes an Intel HEX image, named by the first argument, to the device on /dev/ttyUSB0 through
 * STK500v1, printing each event it reports to standard output.
 */
package com.torbelio.common.stk500;

import com.torbelio.common.intelhex.BufferedIntelHexReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.RandomAccessFile;

public class STK500v1Test {

	@SuppressWarnings("resource")
	public static void main(String[] args) throws Exception {

		RandomAccessFile ttyFile = new RandomAccessFile("/dev/ttyUSB0", "rwd");
		// The writer and reader below share this one descriptor, so commands and replies travel
		// over the same serial port.
		FileOutputStream writer = new FileOutputStream(ttyFile.getFD());
		FileInputStream reader = new FileInputStream(ttyFile.getFD());
		
		
		// With no argument, this throws ArrayIndexOutOfBoundsException before anything is sent.
		File testFile = new File(args[0]);

		BufferedIntelHexReader hexReader = new BufferedIntelHexReader(new BufferedReader(new FileReader(testFile)));
		
		STK500EventListener listener = new STK500EventListener() {
			@Override
			public void notify(STK500Event event) {
				System.out.println(event);
			}
			@Override
			public void notify(STK500Event event, int progress) {
				// Progress events print as the event plus a percentage.
				System.out.println(event + ": " + progress + "%");
			}
		};
		
		STK500v1 stk500 = new STK500v1(writer, reader, listener);
		
		stk500.updateFirmware(hexReader, hexReader.available());
		
		hexReader.close();
	}

}
