// Stand-in for libgdx com.badlogic.gdx.Files: asset (internal) and absolute file handles.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

/** Creates file handles; internal ones read the activity's assets. */
public class Files {
	/** The assets that internal handles read. */
	public final AssetManager assets;

	public Files(AssetManager assets) {
		this.assets = assets;
	}

	/** An internal (asset) file. */
	public FileHandle internal(String path) {
		return new FileHandle(path, true);
	}

	/** An absolute file of the file system. */
	public FileHandle absolute(String path) {
		return new FileHandle(path, false);
	}
}
