/*
 * Contract for scoring key sets: a set-level weight plus a family of boolean kind checks. Each
 * implementation shown here returns true from exactly one of these checks.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

public interface ScoringItemKeySet extends Serializable{
	BigDecimal getKeySetWeight();
	boolean isComplexKeySet();
	boolean isGraphKeySet();
	boolean isExactMatchKeySet();
	boolean isSummativeMatchKeySet();
	boolean isSummativeGraphKeySet();
	boolean isSummativeKeySet();
	boolean isMultipleNumericKeySet();
	boolean isSummativeMultipleNumericKeySet();
	boolean isGenericStringKeySet();
	boolean isSummativeGenericStringKeySet();
}
