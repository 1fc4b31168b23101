/*
 * Wraps another item response and recodes single-entry answers for five choices: codes 6 to 9
 * become 0, and A to D or * become 5. refresh must run first to bind the source response and an
 * optional writer. Each call to getItemResponse then converts the answer and, if a writer is
 * bound, hands the converted answer to it. Input length and edit code come straight from the
 * source response.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.WriteItemResponse;

public class FiveChoiceItemResponse extends ItemResponse {

	private static final long serialVersionUID = 3411365522494188466L;

	private ItemResponse itemResponse;
	private WriteItemResponse writeItemResponse;	
	
	/**
	 * A parameter named OutItemResponse becomes the writer; any other parameter is taken as the
	 * source, so with several such parameters the last one wins.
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
		// The returned array is changed in place, not copied, so its owner sees the converted
		// value too; for example, a response of B comes back as 5.
		char[][] itemResponse = this.itemResponse.getItemResponse();
		// Multi-entry responses pass through untouched; a single entry that matches no code keeps
		// its value but is still sent to the writer.
		if (itemResponse.length == 1) {
			String s = new String(itemResponse[0]);
			if ("6".equals(s)) {
				itemResponse[0] =  new char[] {'0'}; 
			} else if ("7".equals(s)) {
				itemResponse[0] =  new char[] {'0'};
			} else if ("8".equals(s)) {
				itemResponse[0] =  new char[] {'0'};
			} else if ("9".equals(s)) {
				itemResponse[0] =  new char[] {'0'};
			} else if ("A".equals(s)) {
				itemResponse[0] =  new char[] {'5'};
			} else if ("B".equals(s)) {
				itemResponse[0] =  new char[] {'5'};
			} else if ("C".equals(s)) {
				itemResponse[0] =  new char[] {'5'};
			} else if ("D".equals(s)) {
				itemResponse[0] =  new char[] {'5'};
			} else if ("*".equals(s)) {
				itemResponse[0] =  new char[] {'5'};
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
