/*
 * Wraps another item response and recodes single-entry answers for four choices: 6, 7, 8 and 9
 * become 1 to 4, and A to D also become 1 to 4. refresh must run first to bind the source response
 * and an optional writer. Each call to getItemResponse converts the answer and passes it to the
 * writer if one is bound. Length and edit code are delegated.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.WriteItemResponse;

public class FourChoiceItemResponse extends ItemResponse {

	private static final long serialVersionUID = 1929989464275270611L;

	private ItemResponse itemResponse;
	private WriteItemResponse writeItemResponse;	
	
	/**
	 * OutItemResponse names the writer; every other parameter is taken as the source, the last one
	 * seen winning.
	 */
	@Override
	public void refresh(AssetParameter[] parameters) {
		for (int i = 0; i < parameters.length; i++) {
			if (parameters[i]
					.equalsParameter(ParameterName.OutItemResponse)) {
				writeItemResponse = (WriteItemResponse) parameters[i]
						.getAsset();
			} else {
				itemResponse = (ItemResponse) parameters[i].getAsset();
			}
		}
	}

	@Override
	public int getInputlength() {
		return itemResponse.getInputlength();
	}

	@Override
	public char[][] getItemResponse() {
		// The array is changed in place, so for example 7 and B both come back as 2, and the
		// source sees that change.
		char[][] itemResponse = this.itemResponse.getItemResponse();
		// Responses with more than one entry are returned as they are; single codes outside the
		// table, such as *, are kept unchanged but still written.
		if (itemResponse.length == 1) {
			String s = new String(itemResponse[0]);
			if ("6".equals(s)) {
				itemResponse[0] =  new char[] {'1'}; 
			} else if ("7".equals(s)) {
				itemResponse[0] =  new char[] {'2'};
			} else if ("8".equals(s)) {
				itemResponse[0] =  new char[] {'3'};
			} else if ("9".equals(s)) {
				itemResponse[0] =  new char[] {'4'};
			} else if ("A".equals(s)) {
				itemResponse[0] =  new char[] {'1'};
			} else if ("B".equals(s)) {
				itemResponse[0] =  new char[] {'2'};
			} else if ("C".equals(s)) {
				itemResponse[0] =  new char[] {'3'};
			} else if ("D".equals(s)) {
				itemResponse[0] =  new char[] {'4'};
			}
			if (writeItemResponse != null) {
				writeItemResponse.setItemResponse(itemResponse[0]);
			}
		}
		return itemResponse;
	}

	@Override
	public int getEditCode() {
		return itemResponse.getEditCode();
	}
}
