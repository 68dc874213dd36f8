package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads trimmed path files.
 */
public class TrimmedPathManager {

	/**
	 * The text of the trimmed path XML file at the given path (an adapter's TRIMMED_PATH_NAME).
	 */
	public static TrimmedPathVO getTrimmedPath(String trimmedPathName) throws IOException {
		TrimmedPathVO trimmedPathVO = new TrimmedPathVO();
		// The whole file is read into memory and decoded as UTF-8; a missing or unreadable file
		// throws IOException.
		trimmedPathVO.setTrimmedPathXMLDocument(new String(Files.readAllBytes(new File(trimmedPathName).toPath()), StandardCharsets.UTF_8));
		return trimmedPathVO;
	}
}
