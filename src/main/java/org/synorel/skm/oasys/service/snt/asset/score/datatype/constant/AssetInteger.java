/*
 * Holds one mutable int count on top of DataType. The no-argument constructor leaves the count at
 * 0, and the other constructor sets it directly. toString appends the count to DataType's own
 * text, so printed assets show the current value after a count function has written it.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * An integer count. Unlike the constants beside it the count can change: the count functions
 * write their result into it.
 */
public class AssetInteger extends DataType {
	private static final long serialVersionUID = -4489326720416367101L;

	private int count;

	/**
	 * Internal Constructor
	 */
	public AssetInteger() {
	}

	/**
	 * Constructor for the count
	 * 
	 * @param count
	 *            the count
	 */
	public AssetInteger(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return super.toString() + " AssetInteger: " + count;
	}
}
