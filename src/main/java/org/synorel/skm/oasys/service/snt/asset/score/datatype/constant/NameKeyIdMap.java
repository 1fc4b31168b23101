package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import java.util.Map;

/**
 * Pairs a string key with an Integer-to-Integer id map. The map is stored by reference.
 */
public class NameKeyIdMap extends ConstantDataType {
	private static final long serialVersionUID = -5590986798846230049L;

	private String key;
	private Map<Integer, Integer> idMap;

	/**
	 * Internal constructor
	 */
	public NameKeyIdMap() {
	}

	/**
	 * Constructor for key and id map
	 * @param assetKey
	 *            the asset key
	 * @param key
	 *            the String key
	 * @param idMap
	 *            the Map of ids
	 */
	public NameKeyIdMap(Integer assetKey, String key, Map<Integer, Integer> idMap) {
		this.setAssetKey(assetKey);
		this.key = key;
		this.idMap = idMap;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the id map
	 */
	public Map<Integer, Integer> getIdMap() {
		return idMap;
	}

	/**
	 * @return the value of toString
	 */
	@Override
	public String toString() {
		// Prints only the key. The idMap contents are not included.
		return super.toString() + "Key:" + key;
	}
}
