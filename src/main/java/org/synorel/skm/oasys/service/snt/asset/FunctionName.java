/*
 * Names the supported functions as enum constants. FunctionScoringAssetService uses
 * endFunction.name() as a key, and several of its literal keys spell other constants here.
 */
package org.synorel.skm.oasys.service.snt.asset;

/**
 * This enumeration holds the supported {@link Function} names.
 */
public enum FunctionName {
	/**
	 * Renaming a constant changes its name() string but not the matching literal keys in
	 * FunctionScoringAssetService.
	 */
	endFunction, ioCopy, ioCopyDifPos, scoreStatusFunction, ffIOCopy, notReached, notReachedStatus, ilsOverride,
	fsilsOverride, ilsOverrideStatus, ilsScoringStatus, ilsRSBScoringStatus, ilsMDRSBScoringStatus,
	rsbisdItemLevelScoringOverride, rsbimdItemLevelScoringOverride, rsbimpItemLevelScoringOverride, editCodeILScoring,
	editCodeILScoringOverride, dynamicItemScoring , dynamicPathBuilder, functionRefresh,
	dataTypeRefresh, sdOptionalScoring, mdOptionalScoring, mpOptionalScoring, ibtCrChoiceItemCopy,
	sdCRChoiceItemScoring, ilsMPRSBScoringStatus;
}
