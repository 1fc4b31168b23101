package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Calling with only a key stores an empty array, not null.
 */
public final class BigDecimalArray extends ConstantDataType {
	private static final long serialVersionUID = -6089566761613440255L;

	private final BigDecimal[] _values;

	/**
	 * Constructor for value list
	 * @param assetKey
	 * @param values array of BigDecimal values
	 */
	public BigDecimalArray(Integer assetKey, BigDecimal... values) {
		this.setAssetKey(assetKey);
		this._values = values;
	}

	/**
	 * @return the array of BigDecimal values
	 */
	public BigDecimal[] getValues() {
		// Returns the stored array itself, so callers can change its elements.
		return _values;
	}

	/**
	 * @return the value of toString
	 */
	@Override
	public String toString() {
		return super.toString() + " values: " + Arrays.toString(_values);
	}
}
