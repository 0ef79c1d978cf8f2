package com.elvavan.cnmeach.common.util.image;

/**
 * How a picked or captured photo is handled: the picked image, the directory results are saved
 * in, the largest size kept, and whether it is cropped (here or by the system crop screen).
 */
public class ImagePickOptions {
	private String imagePath;
	private String outputPath;
	private int maxWidth;
	private int maxHeight;
	private boolean crop;
	private boolean dispatchCrop;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** The picked image is the source of the compressed copy. */
	public String getSourcePath() {
		return imagePath;
	}

	public String getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public String getSavePath() {
		return outputPath;
	}

	public String getSaveDir() {
		return outputPath;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public int getRequestWidth() {
		return maxWidth;
	}

	public int getRequestHeight() {
		return maxHeight;
	}

	public int getOutputWidth() {
		return maxWidth;
	}

	public int getOutputHeight() {
		return maxHeight;
	}

	public boolean isCrop() {
		return crop;
	}

	public void setCrop(boolean crop) {
		this.crop = crop;
	}

	public boolean isDispatchCrop() {
		return dispatchCrop;
	}

	public void setDispatchCrop(boolean dispatchCrop) {
		this.dispatchCrop = dispatchCrop;
	}
}
