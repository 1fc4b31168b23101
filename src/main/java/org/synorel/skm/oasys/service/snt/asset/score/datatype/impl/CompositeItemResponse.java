/*
 * An item response that also holds part responses keyed by name; the map starts empty, not null,
 * and can be replaced whole.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import java.util.HashMap;
import java.util.Map;

public class CompositeItemResponse extends GenItemResponse {
	private Map<String, GenItemResponse> partItemResponse = new HashMap<String, GenItemResponse>();

	public Map<String, GenItemResponse> getPartItemResponse() {
		return partItemResponse;
	}

	public void setPartItemResponse(
			Map<String, GenItemResponse> partItemResponse) {
		this.partItemResponse = partItemResponse;
	}
}
