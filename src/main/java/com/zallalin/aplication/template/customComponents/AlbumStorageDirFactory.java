/*
 * Abstract factory that maps an album name to a directory File.
 */
package com.zallalin.aplication.template.customComponents;

import java.io.File;

public abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
