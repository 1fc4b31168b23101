package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;

/**
 * 
 * The implementation class of EditCode for test level score.
 * 
 * @see EditCode
 *
 */
public class TestEditCode extends EditCode {
	private int editCode;

	private static final long serialVersionUID = 1L;
	
	public TestEditCode(){}
	
	public TestEditCode(int editCode) {
		this.editCode = editCode;
	}
	/**
	 * Get Edit Code
	 */
	public int getEditCode() {
		return editCode;
	}

	/**
	 * Parameters are ignored. The value comes only from the constructor or setEditCode and
	 * defaults to 0.
	 */
	@Override
	public void refresh(AssetParameter[] params) {
		
	}

	public void setEditCode(int editCode) {
		this.editCode=editCode;
	}
	
}
