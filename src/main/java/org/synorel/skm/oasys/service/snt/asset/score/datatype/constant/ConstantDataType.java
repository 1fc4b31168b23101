/*
 * Base for data types whose values stay fixed: refresh is final and does nothing, so no subclass
 * can react to parameters.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.constant;

import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;

public abstract class ConstantDataType extends DataType {
	private static final long serialVersionUID = -7008353660145438360L;

	@Override
	public final void refresh(AssetParameter... parameters) {
		// values don't change.
	}
}
