/*
 * Returns the wrapper jar in a given directory, fetching it only when no regular file of that name
 * is there yet. The download is streamed into a .part file beside it and renamed to the final name
 * only after the whole copy finishes.
 */
package com.beldevan.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Keeps one copy of the wrapper jar in a directory. */
public class ToolDownloader
{
    public static final String WRAPPER_URL = "https://beldevan.com/downloads/mergebase-wrapper.jar";
    public static final String WRAPPER_NAME = "mergebase-wrapper.jar";

    public static File ensureWrapperDownload(String directory) throws IOException
    {
        final File wrapper = new File(directory, WRAPPER_NAME);
        if (wrapper.isFile())
        {
            return wrapper;
        }
        // A failed download leaves no jar to reuse.
        final File partial = new File(directory, WRAPPER_NAME + ".part");
        // The mb.wrapper.url system property, when set, overrides the built-in address.
        try (InputStream in = new URL(System.getProperty("mb.wrapper.url", WRAPPER_URL)).openStream())
        {
            Files.copy(in, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            Files.deleteIfExists(partial.toPath());
            throw e;
        }
        // REPLACE_EXISTING also covers a jar that appeared after the isFile check.
        Files.move(partial.toPath(), wrapper.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return wrapper;
    }
}
