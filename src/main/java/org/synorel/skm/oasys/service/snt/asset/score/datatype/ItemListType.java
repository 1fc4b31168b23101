/*
 * A data type with no fields of its own; all of its state is inherited from DataType.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * Data type registered under {@link org.synorel.skm.oasys.service.snt.asset.DataTypeName#itemListType}.
 * It holds nothing of its own.
 */
public class ItemListType extends DataType {
	private static final long serialVersionUID = 2975114237716622740L;
}
