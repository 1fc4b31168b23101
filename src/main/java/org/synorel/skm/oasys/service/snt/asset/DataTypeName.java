/*
 * Lists the supported data type names as enum constants. Each constant's name() is its exact
 * identifier, and DataTypeScoringAssetService uses those strings as keys in its class map.
 */
package org.synorel.skm.oasys.service.snt.asset;

/**
 * This enumeration holds the supported data type names.
 */
public enum DataTypeName {
	/**
	 * Constants are case-sensitive identifiers, so renaming one changes the key string its name()
	 * yields. Only some have a class in DataTypeScoringAssetService: for example, ffInputIOType
	 * and readEditCode have no entry there.
	 */
	ffInputIOType, ffOutputIOType, characterOutputType, charactersOutputType, analysisNumberOutputType,
	characterInputType, charactersInputType, readEditCode, genItemResponse, compositeGenItemResponse,
	scReadItemResponse, csReadItemResponse, format1ReadItemResponse, scWriteItemResponse, genEditCode, readRaterScore,
	raterScoreResponse, mdRaterScore, mpRaterScore, mdRaterScoreResponse, mpRaterScoreResponse, genItemLevelScore,
	readItemLevelScore, readWithOmitItemLevelScore, scoreCollections, writeGenItemLevelScore, writeGenItemLevelEditCode,
	mdItemLevelScore, mpItemLevelScore, dimensionItemLevelScore, genTestLevelScore, genTestLevelScoreCount,
	writeFormattedTestLevelScore, writeFormattedTestLevelDecimalScore, writeFormattedTLSWithStatus,
	writeFormattedTLSWithStatusAndDecimal, genFormattedTestLevelScore, dsIOType, validateFFIOType, ffInputType,
	ffOutputType, fixedOutFFIOType, gridInOrSingleNumericEntryItemResponse, gridInMarylandItemResponse,
	fourChoiceItemResponse, fiveChoiceItemResponse,  
	scorePath, genRaterScore, genericItemResponseTypeScoring, auGroupItemType,
	allAuGroupAuId, scoreType, mstXmlIOType, mstXmlPbtIOType,xmlIOType,auGroupAuDetailType,itemListType, 
	crTransformRaterScore, crTransformEditCode,crTransformEditCodeForMP,multiNumericEntryItemResponse;
}
