package net.dalrira;

import java.io.Serializable;

public class CacheItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cacheName;
	private boolean runCount;
	private String cacheNum;
	private long cacheSize;

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public boolean isRunCount() {
		return runCount;
	}

	public void setRunCount(boolean runCount) {
		this.runCount = runCount;
	}

	public String getCacheNum() {
		return cacheNum;
	}

	public void setCacheNum(String cacheNum) {
		this.cacheNum = cacheNum;
	}

	public long getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(long cacheSize) {
		this.cacheSize = cacheSize;
	}

}
