package com.weldazo.commonlib;

import java.io.File;

/**
 * Constants shared across the modules.
 */
public class ConstantClass {

	//the platform's file separator
	public static String fileSeperator = File.separator;

}
