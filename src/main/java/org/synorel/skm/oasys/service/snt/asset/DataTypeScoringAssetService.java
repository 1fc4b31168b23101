/*
 * Supplies the name-to-class table for data type assets by overriding getAssetClasses from its
 * ScoringAssetService parent. Each key is a string, usually a DataTypeName constant's name(), and
 * each value is a concrete Asset subclass. The table is built as a new HashMap on every call. As a
 * result, no state is shared between calls, and edits a caller makes to the returned map do not
 * reach later calls.
 */
package org.synorel.skm.oasys.service.snt.asset;

import java.util.HashMap;
import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.AllAuGroupAuId;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.AuGroupAuDetailType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.AuGroupItemType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.DimensionItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.GenericItemResponseTypeScoring;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemListType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.MDItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.MDRaterScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.MDRaterScoreResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.MPItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.MPRaterScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.MPRaterScoreResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.RaterScoreResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScoreCollections;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScorePath;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScoreType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.CompositeItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.FiveChoiceItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.FourChoiceItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenEditCode;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenFormattedTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenRaterScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GridInMarylandItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GridInOrSingleNumericEntryItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.MultiNumericEntryItemResponse;

/**
 * This class holds the data type asset classes by name.
 * <p>
 * This extends from {@link ScoringAssetService}.
 */
public class DataTypeScoringAssetService extends ScoringAssetService {

	/**
	 * String keys in a HashMap match case-sensitively, so a lookup for genitemresponse would miss
	 * the genItemResponse entry.
	 */
	@Override
	protected Map<String, Class<? extends Asset>> getAssetClasses() {
		// A fresh map is built on each call. Every put below uses a distinct key, so no entry
		// replaces an earlier one.
		Map<String, Class<? extends Asset>> dataTypeMap = new HashMap<>();
		// Keys taken from DataTypeName.name() stay tied to the enum. genItemResponse yields the
		// string genItemResponse, and renaming the constant changes the key with it.
		dataTypeMap.put(DataTypeName.genItemResponse.name(), GenItemResponse.class);
		// The key compositeGenItemResponse maps to CompositeItemResponse, whose class name differs
		// from the key. Entries are found by the key alone.
		dataTypeMap.put(DataTypeName.compositeGenItemResponse.name(), CompositeItemResponse.class);
		dataTypeMap.put(DataTypeName.genEditCode.name(), GenEditCode.class);
		dataTypeMap.put(DataTypeName.mdRaterScoreResponse.name(), MDRaterScoreResponse.class);
		dataTypeMap.put(DataTypeName.mdRaterScore.name(), MDRaterScore.class);
		dataTypeMap.put(DataTypeName.mpRaterScoreResponse.name(), MPRaterScoreResponse.class);
		dataTypeMap.put(DataTypeName.mpRaterScore.name(), MPRaterScore.class);
		dataTypeMap.put(DataTypeName.raterScoreResponse.name(), RaterScoreResponse.class);
		dataTypeMap.put(DataTypeName.genRaterScore.name(), GenRaterScore.class);
		dataTypeMap.put(DataTypeName.genItemLevelScore.name(), GenItemLevelScore.class);
		dataTypeMap.put(DataTypeName.mdItemLevelScore.name(), MDItemLevelScore.class);
		dataTypeMap.put(DataTypeName.mpItemLevelScore.name(), MPItemLevelScore.class);
		dataTypeMap.put(DataTypeName.dimensionItemLevelScore.name(), DimensionItemLevelScore.class);
		dataTypeMap.put(DataTypeName.genFormattedTestLevelScore.name(), GenFormattedTestLevelScore.class);
		dataTypeMap.put(DataTypeName.genTestLevelScore.name(), GenTestLevelScore.class);
		// genTestLevelScoreCount and editCount, on the next line, both resolve to AssetInteger, so
		// two keys share one class.
		dataTypeMap.put(DataTypeName.genTestLevelScoreCount.name(), AssetInteger.class);
		// editCount is a plain literal with no DataTypeName constant behind it, so renaming the
		// enum does not touch it and it has to be kept by hand.
		dataTypeMap.put("editCount", AssetInteger.class);
		dataTypeMap.put(DataTypeName.scoreCollections.name(), ScoreCollections.class);
		dataTypeMap.put(DataTypeName.gridInOrSingleNumericEntryItemResponse.name(),
				GridInOrSingleNumericEntryItemResponse.class);
		dataTypeMap.put(DataTypeName.gridInMarylandItemResponse.name(), GridInMarylandItemResponse.class);
		dataTypeMap.put(DataTypeName.multiNumericEntryItemResponse.name(), MultiNumericEntryItemResponse.class);
		dataTypeMap.put(DataTypeName.fourChoiceItemResponse.name(), FourChoiceItemResponse.class);
		dataTypeMap.put(DataTypeName.fiveChoiceItemResponse.name(), FiveChoiceItemResponse.class);
		dataTypeMap.put(DataTypeName.scorePath.name(), ScorePath.class);
		dataTypeMap.put(DataTypeName.genericItemResponseTypeScoring.name(), GenericItemResponseTypeScoring.class);
		dataTypeMap.put(DataTypeName.auGroupItemType.name(), AuGroupItemType.class);
		dataTypeMap.put(DataTypeName.allAuGroupAuId.name(), AllAuGroupAuId.class);
		dataTypeMap.put(DataTypeName.scoreType.name(), ScoreType.class);
		dataTypeMap.put(DataTypeName.auGroupAuDetailType.name(), AuGroupAuDetailType.class);
		dataTypeMap.put(DataTypeName.itemListType.name(), ItemListType.class);
		// The returned map holds 30 entries: 29 keyed by DataTypeName constants plus editCount.
		// Enum names not put above have no class in it.
		return dataTypeMap;
	}
}
