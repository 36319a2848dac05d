/*
 * Declares how output and input file streams are opened by file name.
 */
package com.zalrovex.lib.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public interface FileStreamFactory {

	abstract FileOutputStream openOutput(String file);
	abstract FileInputStream openInput(String file);

}
