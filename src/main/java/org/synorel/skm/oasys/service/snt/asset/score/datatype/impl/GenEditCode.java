/*
 * Holds a settable integer edit code that starts at the Wrong type's value until setEditCode is
 * called. GenItemResponse reads it after binding an instance as its first refresh parameter.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.impl;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.EditCode;

public class GenEditCode extends EditCode {
	private static final long serialVersionUID = -3351399449340240877L;
	
	private int editCode = EditCodeType.Wrong.value();

	@Override
	public void refresh(AssetParameter[] parameters) {
	}

	@Override
	public int getEditCode() {
		return editCode;
	}

	public void setEditCode(int editCode) {
		this.editCode = editCode;
	}
}
