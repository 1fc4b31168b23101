/*
 * Wraps a map of string names to string values as an Asset, with an optional asset key. The map is
 * stored by reference and can be swapped through its setter, and toString prints the map before
 * the superclass text.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.Asset;

public class AssetStringNameValueMap extends Asset {

	private static final long serialVersionUID = 7514081879312864170L;
	
	private Map<String, String> stringNameValueMap;

	public AssetStringNameValueMap() {
		
	}

	public AssetStringNameValueMap(Map<String, String> stringNameValueMap) {
		this();
		this.stringNameValueMap = stringNameValueMap;
	}
	public AssetStringNameValueMap(Integer assetKey, Map<String, String> stringNameValueMap) {
		this();
		this.stringNameValueMap = stringNameValueMap;
		super.setAssetKey(assetKey);
	}
	
	

	public Map<String, String> getStringNameValueMap() {
		return stringNameValueMap;
	}

	/**
	 * Replaces only the reference held here; a map obtained earlier from the getter is no longer
	 * the one this object reports.
	 */
	public void setStringNameValueMap(Map<String, String> stringNameValueMap) {
		this.stringNameValueMap = stringNameValueMap;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AssetStringNameValueMap [stringNameValueMap= ");
		builder.append(stringNameValueMap);
		builder.append("]");
		builder.append(super.toString());
		return builder.toString();
	}

}
