package com.weldazo.resourcemgt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Singleton. Resolves resource paths as files relative to the working directory.
 */
public class ResourceManager {

	//RESOURCE MANAGER INSTANCE
	private static ResourceManager resourceManager = new ResourceManager();

	//C O N S T R U C T O R
	private ResourceManager() {
	}

	public static ResourceManager getResourceManager() {
		return resourceManager;
	}

	/**
	 * Opens the file at the given path, or returns null when there is none.
	 */
	public InputStream getResourceStream(String strPath) {
		File file = new File(strPath);
		if(!file.isFile()){
			return null;
		}
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the file: URL of the given path, whether or not the file exists.
	 */
	public URL getResourceURL(String strPath) {
		try {
			return new File(strPath).getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
