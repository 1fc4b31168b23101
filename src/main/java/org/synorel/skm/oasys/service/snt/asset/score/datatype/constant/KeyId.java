package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

/**
 * Pairs a string key with an integer id. The no-argument constructor leaves both null.
 */
public class KeyId extends ConstantDataType {
	private static final long serialVersionUID = -7144535210195007917L;

	private String key;
	/**
	 * Boxed Integer, so the id may be null.
	 */
	private Integer id;

	/**
	 * Internal constructor
	 */
	public KeyId() {
	}

	/**
	 * Constructor for key and id
	 * @param assetKey
	 *            the asset key
	 * @param key
	 *            the String key
	 * @param id
	 *            the Integer id
	 */
	public KeyId(Integer assetKey, String key, Integer id) {
		this.setAssetKey(assetKey);
		this.key = key;
		this.id = id;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the value of toString
	 */
	@Override
	public String toString() {
		return super.toString() + "Key:" + key + "/Id:" + id;
	}
}
