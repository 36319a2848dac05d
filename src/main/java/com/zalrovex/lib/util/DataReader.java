package com.zalrovex.lib.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads big-endian binary data from a stream. A string is a two-byte length followed by that many
 * bytes of (modified) UTF-8, as DataOutputStream.writeUTF writes it.
 */
public final class DataReader {

	private final DataInputStream in;

	public DataReader(InputStream in) {
		this.in = new DataInputStream(in);
	}

	public byte readByte() throws IOException {
		return in.readByte();
	}

	public short readShort() throws IOException {
		return in.readShort();
	}

	public int readInt() throws IOException {
		return in.readInt();
	}

	public void readFully(byte[] b) throws IOException {
		in.readFully(b);
	}

	public String readString() throws IOException {
		return in.readUTF();
	}
}
