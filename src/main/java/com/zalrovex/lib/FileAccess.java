/*
 * Opens private app files for the storage layer through the running activity and hands back raw
 * streams.
 */
package com.zalrovex.lib;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import com.zalrovex.lib.file.FileStreamFactory;

final class FileAccess implements FileStreamFactory
{

    final HualeActivity activity;

    FileAccess(HualeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final FileOutputStream openOutput(String fileName)
    {
        // Both methods swallow any failure, such as a missing file on read, and return null, so
        // callers must check for null before using the stream.
        FileOutputStream outputStream = null;

        try
        {
            // MODE_PRIVATE replaces any existing file rather than appending to it.
            outputStream = HualeActivity.instance.openFileOutput(fileName, Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        return outputStream;
    }

    @Override
    public final FileInputStream openInput(String fileName)
    {
        FileInputStream inputStream = null;

        try
        {
            inputStream = HualeActivity.instance.openFileInput(fileName);
        }
        catch (Exception e)
        {
        }

        return inputStream;
    }
}
