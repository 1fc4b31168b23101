package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * 
 * A parent class of WriteItemResponse parameter data
 *
 */
public abstract class WriteItemResponse extends DataType {
	
	private static final long serialVersionUID = -3277742722907709459L;
	/**
	 * Set ItemResponse
	 * 
	 * @param itemResponse the item response characters
	 */
	public abstract void setItemResponse(char[] itemResponse);



}
