package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import java.util.Arrays;

/**
 * Holds an array of ListValue entries. The array is stored as given, not copied, so the caller's
 * later changes to it show here.
 */
public class AssetListValue extends ConstantDataType {
	private static final long serialVersionUID = 7107483444694660067L;

	private ListValue[] listValues;

	/**
	 * Internal Constructor
	 */
	public AssetListValue() {

	}

	/**
	 * Constructor for key and value list
	 * @param assetKey
	 * @param listValues
	 */
	public AssetListValue(Integer assetKey, ListValue[] listValues) {
		setAssetKey(assetKey);
		this.listValues = listValues;
	}

	/**
	 * Constructor for value list
	 * @param listValues
	 */
	public AssetListValue(ListValue[] listValues) {
		this.listValues = listValues;
	}

	/**
	 * @return the value of toString
	 */
	@Override
	public String toString() {
		// Arrays.toString prints "null" when no list was set.
		return super.toString() + "Value:" + Arrays.toString(listValues);
	}

	/**
	 * @return the key and value list
	 */
	public ListValue[] getListValues() {
		return listValues;
	}
}
