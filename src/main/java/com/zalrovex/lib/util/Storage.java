package com.zalrovex.lib.util;

import com.zalrovex.lib.GameState;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's one key-value save store. Each key holds one value (int, boolean, String or int[]);
 * the value written last decides the key's type, and has* only answers true for that type. The
 * values live in one private file opened through GameState.fileHandler; it is read on first use
 * and written by save().
 */
public final class Storage {

	private static final String FILE = "storage";

	// value type tags in the file
	private static final byte INT = 1;
	private static final byte BOOLEAN = 2;
	private static final byte STRING = 3;
	private static final byte INT_ARRAY = 4;

	private static Map<String, Object> values;

	public static synchronized boolean hasInt(String key) {
		return values().get(key) instanceof Integer;
	}

	public static synchronized int getInt(String key) {
		Object v = values().get(key);
		return v instanceof Integer ? (Integer) v : 0;
	}

	public static synchronized void putInt(String key, int value) {
		values().put(key, value);
	}

	public static synchronized boolean hasBoolean(String key) {
		return values().get(key) instanceof Boolean;
	}

	public static synchronized boolean getBoolean(String key) {
		Object v = values().get(key);
		return v instanceof Boolean && (Boolean) v;
	}

	public static synchronized void putBoolean(String key, boolean value) {
		values().put(key, value);
	}

	public static synchronized boolean hasString(String key) {
		return values().get(key) instanceof String;
	}

	public static synchronized String getString(String key) {
		Object v = values().get(key);
		return v instanceof String ? (String) v : null;
	}

	public static synchronized void putString(String key, String value) {
		if (value == null)
			values().remove(key);
		else
			values().put(key, value);
	}

	public static synchronized boolean hasObject(String key) {
		return values().get(key) instanceof int[];
	}

	/** Returns the stored int[] itself (callers cast it), or null. */
	public static synchronized Object getObject(String key) {
		Object v = values().get(key);
		return v instanceof int[] ? v : null;
	}

	/** Stores an int[], the only object type the store can persist. */
	public static synchronized void putObject(String key, Object value) {
		if (!(value instanceof int[]))
			throw new IllegalArgumentException("Storage keeps only int[] objects, not " + value + " for " + key);
		values().put(key, value);
	}

	/** Writes every value to the store's file. */
	public static synchronized void save() {
		Map<String, Object> map = values();
		if (GameState.fileHandler == null) {
			System.err.println("Storage: no file handler, values not saved");
			return;
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(map.size());
			for (Map.Entry<String, Object> e : map.entrySet()) {
				out.writeUTF(e.getKey());
				Object v = e.getValue();
				if (v instanceof Integer) {
					out.writeByte(INT);
					out.writeInt((Integer) v);
				} else if (v instanceof Boolean) {
					out.writeByte(BOOLEAN);
					out.writeBoolean((Boolean) v);
				} else if (v instanceof String) {
					out.writeByte(STRING);
					out.writeUTF((String) v);
				} else {
					int[] a = (int[]) v;
					out.writeByte(INT_ARRAY);
					out.writeInt(a.length);
					for (int x : a)
						out.writeInt(x);
				}
			}
			out.flush();
		} catch (IOException e) {
			// a ByteArrayOutputStream does not fail
			throw new IllegalStateException(e);
		}

		// The file is opened only once the whole content is ready, so it is never left half written
		// by an encoding error.
		OutputStream file = GameState.fileHandler.openOutput(FILE);
		if (file == null) {
			System.err.println("Storage: cannot open " + FILE + " for writing");
			return;
		}
		try {
			file.write(bytes.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** The values, read from the file on first use. */
	private static Map<String, Object> values() {
		if (values == null) {
			values = new HashMap<String, Object>();
			if (GameState.fileHandler != null)
				load(GameState.fileHandler.openInput(FILE));
		}
		return values;
	}

	private static void load(InputStream file) {
		// No file yet: the store starts empty.
		if (file == null)
			return;
		try {
			DataInputStream in = new DataInputStream(file);
			for (int n = in.readInt(); n > 0; n--) {
				String key = in.readUTF();
				switch (in.readByte()) {
				case INT:
					values.put(key, in.readInt());
					break;
				case BOOLEAN:
					values.put(key, in.readBoolean());
					break;
				case STRING:
					values.put(key, in.readUTF());
					break;
				case INT_ARRAY:
					int[] a = new int[in.readInt()];
					for (int i = 0; i < a.length; i++)
						a[i] = in.readInt();
					values.put(key, a);
					break;
				default:
					throw new IOException("unknown value type for " + key);
				}
			}
		} catch (IOException e) {
			// A damaged file keeps the values read before the damage.
			e.printStackTrace();
		} finally {
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
