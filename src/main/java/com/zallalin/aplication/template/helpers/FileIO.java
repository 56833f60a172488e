/*
 * Contract for reading assets and files, checking whether a file exists, opening a file for
 * writing and returning its File handle.
 */
package com.zallalin.aplication.template.helpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    InputStream readAsset(String fileName) throws IOException;

    InputStream readFile(String fileName) throws IOException;
    boolean fileExsist(String fileName);

    OutputStream writeFile(String fileName) throws IOException;
    File returnFile(String fileName);

}
