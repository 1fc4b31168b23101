/*
 * Two format kinds, None and AnalysisNumber, declared as enum constants.
 */
package org.synorel.skm.oasys.service.snt.asset;

public enum FormatType {
	None,
	AnalysisNumber
}
