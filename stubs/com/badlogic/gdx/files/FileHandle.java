// Stand-in for libgdx com.badlogic.gdx.files.FileHandle: an asset or absolute file.
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.badlogic.gdx.Gdx;

/** A file among the activity's assets (internal) or in the file system (absolute). */
public class FileHandle {
	private final String path;
	private final boolean internal;

	public FileHandle(String path, boolean internal) {
		this.path = path;
		this.internal = internal;
	}

	/** The path as given. */
	public String path() {
		return path;
	}

	/** The last path segment. */
	public String name() {
		String p = path;
		while (p.endsWith("/"))
			p = p.substring(0, p.length() - 1);
		return p.substring(p.lastIndexOf('/') + 1);
	}

	/** The file of an absolute handle; null for an asset. */
	public File file() {
		return internal ? null : new File(path);
	}

	/** The children of this folder (empty when it is none). */
	public FileHandle[] list() {
		String dir = path;
		while (dir.endsWith("/"))
			dir = dir.substring(0, dir.length() - 1);
		String[] names;
		if (internal) {
			try {
				names = Gdx.files.assets.list(dir);
			} catch (IOException e) {
				names = null;
			}
		} else {
			names = new File(path).list();
		}
		if (names == null)
			return new FileHandle[0];
		FileHandle[] children = new FileHandle[names.length];
		for (int i = 0; i < names.length; i++)
			children[i] = new FileHandle(dir.length() == 0 ? names[i] : dir + "/" + names[i], internal);
		return children;
	}

	/** Whether the file (or, for an asset, a non-empty folder) exists. */
	public boolean exists() {
		if (!internal)
			return new File(path).exists();
		try {
			Gdx.files.assets.open(path).close();
			return true;
		} catch (IOException e) {
			return list().length > 0;
		}
	}

	/** The name without its extension. */
	public String nameWithoutExtension() {
		String name = name();
		int dot = name.lastIndexOf('.');
		return dot == -1 ? name : name.substring(0, dot);
	}

	/** The extension ("" when the name has none). */
	public String extension() {
		String name = name();
		int dot = name.lastIndexOf('.');
		return dot == -1 ? "" : name.substring(dot + 1);
	}

	/** Opens the file for reading. */
	public InputStream read() {
		try {
			return internal ? Gdx.files.assets.open(path) : new FileInputStream(path);
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path + (internal ? " (internal)" : " (absolute)"), e);
		}
	}

	/** The whole file as UTF-8 text. */
	public String readString() {
		try (InputStream in = read()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	@Override
	public String toString() {
		return path;
	}
}
