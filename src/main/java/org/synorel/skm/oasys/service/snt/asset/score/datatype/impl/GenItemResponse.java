/*
 * Basic item response holding one char array per answer entry. Its edit code is read through a
 * GenEditCode bound by refresh.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;

public class GenItemResponse extends ItemResponse {
	private static final long serialVersionUID = -1963984655991423304L;

	private char[][] itemResponse;
	private GenEditCode genEditCode;

	@Override
	public void refresh(AssetParameter[] parameters) {
		// Only the first parameter is used, and its asset must be a GenEditCode or the cast fails;
		// null or empty input unbinds it.
		if (parameters != null && parameters.length > 0) {
			this.genEditCode = (GenEditCode) parameters[0].getAsset();
		} else {
			this.genEditCode = null;
		}
	}
	
	/**
	 * Fixed at -1 for this type.
	 */
	@Override
	public int getInputlength() {
		return -1;
	}

	@Override
	public char[][] getItemResponse() {
		return itemResponse;
	}

	public void setItemResponse(char[][] itemResponse) {
		this.itemResponse = itemResponse;
	}

	@Override
	public int getEditCode() {
		// Returns -1 when no edit code is bound.
		if (genEditCode != null) {
			return genEditCode.getEditCode();
		}
		return -1;
	}

	public GenEditCode getGenEditCode() {
		return this.genEditCode;
	}
}
