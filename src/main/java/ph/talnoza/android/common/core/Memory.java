/*
 * Plain holder for four byte counts of one storage volume. Each field stays zero until its setter
 * runs. InfoTest shows total, available and free each equal to a block count times the block size.
 */
package ph.talnoza.android.common.core;

/**
 * Storage sizes in bytes, as read by Info.getSDCardInfo.
 */
public class Memory {
	private long blockSize;
	private long totalSize;
	private long availableSize;
	private long freeSize;

	public long getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(long blockSize) {
		this.blockSize = blockSize;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public long getAvailableSize() {
		return availableSize;
	}

	public void setAvailableSize(long availableSize) {
		this.availableSize = availableSize;
	}

	public long getFreeSize() {
		return freeSize;
	}

	public void setFreeSize(long freeSize) {
		this.freeSize = freeSize;
	}
}
