package com.elvavan.cnmeach.common.util.image;

import java.io.File;
import java.io.IOException;

/**
 * A directory that keeps decoded images on disk, up to a size limit.
 */
public class DecodedImage {
	private final File directory;
	private final int appVersion;
	private final int valueCount;
	private final long maxSize;

	private DecodedImage(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.appVersion = appVersion;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/** Opens the cache in directory, creating the directory when it does not exist. */
	public static DecodedImage open(File directory, int appVersion, int valueCount, long maxSize)
			throws IOException {
		if (maxSize <= 0 || valueCount <= 0) {
			throw new IllegalArgumentException();
		}
		if (!directory.exists() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
		return new DecodedImage(directory, appVersion, valueCount, maxSize);
	}

	public File getDirectory() {
		return directory;
	}

	public long getMaxSize() {
		return maxSize;
	}
}
