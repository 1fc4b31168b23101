package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

/**
 * Constant that wraps a single string. The no-argument constructor leaves the value null.
 */
public class AssetString extends ConstantDataType {
	private static final long serialVersionUID = 167978789;

	private String value;

	/**
	 * Internal Constructor
	 */
	public AssetString() {
	}

	/**
	 * Constructor for value string
	 * 
	 * @param value
	 *            string
	 */
	public AssetString(String value) {
		this.value = value;
	}

	/**
	 * Constructor for key and value string
	 * 
	 * @param assetKey
	 * @param value
	 */
	public AssetString(Integer assetKey, String value) {
		this(value);
		this.setAssetKey(assetKey);
	}

	/**
	 * @return the value of value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @return the value of toString
	 */
	@Override
	public String toString() {
		// A null value prints as "null".
		return super.toString() + "AssetString:" + value;
	}
}
