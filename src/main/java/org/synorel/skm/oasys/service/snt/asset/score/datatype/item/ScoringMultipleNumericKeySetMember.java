/*
 * Shared view of numeric key members, so a key set can hold single-value and range members in one
 * array.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

public interface ScoringMultipleNumericKeySetMember 
{
	public boolean isRangeKey();
    public int getKeySetMemberNo();
    public BigDecimal getKeySetWeight();
}
