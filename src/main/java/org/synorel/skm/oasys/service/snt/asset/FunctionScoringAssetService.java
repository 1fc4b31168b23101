/*
 * Supplies the function name-to-class table to its ScoringAssetService parent by overriding
 * getAssetClasses, building a new HashMap on every call. Keys are strings, and only endFunction is
 * taken from FunctionName. All the others are literals, several of which match FunctionName
 * constants such as notReached or ilsOverride. Values are Asset subclasses, and several keys share
 * one class, so for variants such as the three Minus entries only the key differs. EndFunction,
 * under endFunction, does nothing when executed and never calls a next function, which is how a
 * chain of functions ends.
 */
package org.synorel.skm.oasys.service.snt.asset;

import java.util.HashMap;
import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.score.function.ils.DoNotScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.CompositeItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.EditCodeILScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.EditCodeILScoringOverride;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.FieldScoringILSOverride;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.ItemLevelScoringOverride;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.ItemLevelScoringOverrideWithStatus;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.ItemLevelScoringStatus;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.MCMultiSelect;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.MCSingleSelection;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.NotReached;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.NotReachedWithStatus;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.NumericEntryItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.complex.ComplexTableItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.graphmatch.GraphMatchItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.match.MatchItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multinumericentryitem.MultipleNumericEntryItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.ordermatch.OrderMatchItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.stringmatch.GenericStringItemScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.ConversionPathScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.ConversionScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.ReportFromMapFormattedTLSFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.ToStringFormattedTLSFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.count.ToStringFormattedTLSCountFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.InverseTCC;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.MLEScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.NCThetaScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.Average;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.Divide;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.Max;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.Min;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.Minus;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.Multiply;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.Plus;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.ScoreOverride;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.KFactorOmitScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.KFactorRightScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.KFactorWrongScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.PercentCorrect;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.RightOnlyScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.count.PrimaryEditCount;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.count.PrimaryMultipleEditCount;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input.EditCodeMaxCount;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input.EditCodeMinCount;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input.ImputeMeanFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input.ImputeMedianFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input.ImputeScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input.ImputeScoreMapFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.EquatedNumberRight;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.PercentMax;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.Round;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.ScaleScoreCalculator;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.Weighted;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.count.SecondaryCount;

/**
 * This class holds the function asset classes by name.
 * <p>
 * This extends from {@link ScoringAssetService}.
 */
public class FunctionScoringAssetService extends ScoringAssetService {

	/**
	 * Keys match case-sensitively. For example, tlskfactorRightCnt is written with a lowercase k,
	 * so a lookup for tlsKFactorRightCnt finds no entry.
	 */
	@Override
	protected Map<String, Class<? extends Asset>> getAssetClasses() {
		// A fresh map is built per call, so callers never share or alter a stored table. All keys
		// below are distinct, so no put overwrites an earlier one.
		Map<String, Class<? extends Asset>> functionMap = new HashMap<>();
		// This is the only key drawn from FunctionName. EndFunction overrides execute with an
		// empty body, so it stops a chain where Function.execute would otherwise go on to
		// nextFunction.execute().
		functionMap.put(FunctionName.endFunction.name(), EndFunction.class);
		// Primary and secondary variants share classes: tlsPrimaryPlus and tlsSecondaryPlus both
		// give Plus, and the same holds for Multiply, Min, Max and Average. Nothing in this map
		// tells the two apart beyond the key string.
		functionMap.put("tlsPrimaryPlus", Plus.class);
		functionMap.put("tlsPrimaryMultiply", Multiply.class);
		functionMap.put("tlsPrimaryMinScore", Min.class);
		functionMap.put("tlsPrimaryMaxScore", Max.class);
		functionMap.put("tlsPrimaryAvg", Average.class);
		functionMap.put("tlsPercentCorrect", PercentCorrect.class);
		functionMap.put("tlsScoreOverride", ScoreOverride.class);
		functionMap.put("tlsPrimaryEditCount", PrimaryEditCount.class);
		functionMap.put("tlsPrimaryMultipleEditCount",
				PrimaryMultipleEditCount.class);
		functionMap.put("tlsSecondaryPlus", Plus.class);
		// Three distinct keys map to Minus here, and three more map to Divide below. The class
		// alone does not record which of those keys was used.
		functionMap.put("tlsSMinusScoreFromScore", Minus.class);
		functionMap.put("tlsSMinusScoreFromConst", Minus.class);
		functionMap.put("tlsSMinusConstFromScore", Minus.class);
		functionMap.put("tlsSecondaryMultiply", Multiply.class);
		functionMap.put("tlsSDivideScoreByScore", Divide.class);
		functionMap.put("tlsSDivideScoreByConst", Divide.class);
		functionMap.put("tlsSDivideConstByScore", Divide.class);
		functionMap.put("tlsSecondaryMinScore", Min.class);
		functionMap.put("tlsSecondaryMaxScore", Max.class);
		functionMap.put("tlsSecondaryAvg", Average.class);

		// From here on the keys are literals without a FunctionName constant, so a misspelled key
		// still compiles and simply matches nothing.
		functionMap.put("enrScoring", EquatedNumberRight.class);
		functionMap.put("round", Round.class);
		functionMap.put("tlsWeighted", Weighted.class);
		functionMap.put("tlsPercentMax", PercentMax.class);

		// tlsConversion maps to ScaleScoreCalculator, not to ConversionScoring, which sits under
		// tlsConversionScore two lines below.
		functionMap.put("tlsConversion", ScaleScoreCalculator.class);
		functionMap.put("tlsSecondaryEditCount", SecondaryCount.class);
		functionMap.put("tlsConversionScore", ConversionScoring.class);
		// tlsConversionPathScore and tlsConversionPathRangeScore both resolve to
		// ConversionPathScoring.
		functionMap.put("tlsConversionPathScore", ConversionPathScoring.class);
		functionMap.put("tlsConversionPathRangeScore", ConversionPathScoring.class);

		functionMap.put("ncThetaScoring", NCThetaScoring.class);
		functionMap.put("inverseTCC", InverseTCC.class);
		functionMap.put("mle", MLEScoring.class);
		functionMap.put("toStringScoreReportFunction", ToStringFormattedTLSFunction.class);
		functionMap.put("reportFromMapFunction", ReportFromMapFormattedTLSFunction.class);
		
		
		// This key is spelled quite differently from toStringScoreReportFunction above, so lookups
		// must use it exactly as written.
		functionMap.put("tlsCountToStringRepFunc", ToStringFormattedTLSCountFunction.class);
		
		
		// Each of the six entries in this group maps to its own class; no class repeats within it.
		functionMap.put("tlsImputeMean", ImputeMeanFunction.class);
		functionMap.put("tlsImputeMedian", ImputeMedianFunction.class);
		functionMap.put("tlsEditCodeMinCount", EditCodeMinCount.class);
		functionMap.put("tlsEditCodeMaxCount", EditCodeMaxCount.class);
		functionMap.put("tlsImputeScore", ImputeScoreFunction.class);
		functionMap.put("tlsImputeScoreMap", ImputeScoreMapFunction.class);
		
		
		// The k in each kfactor key is lowercase while the class names use KFactor.
		// tlskfactorRightCnt maps to RightOnlyScore, not to a KFactor class.
		functionMap.put("tlskfactorRightCnt", RightOnlyScore.class);
		functionMap.put("tlskfactorRightScore", KFactorRightScore.class);
		functionMap.put("tlskfactorWrongScore", KFactorWrongScore.class);
		functionMap.put("tlskfactorOmitScore", KFactorOmitScore.class);

		// Item-level keys that have a FunctionName constant are written as literals:
		// editCodeILScoring, editCodeILScoringOverride, notReached, notReachedStatus, ilsOverride,
		// ilsOverrideStatus, ilsScoringStatus and fsilsOverride. Renaming those constants does not
		// update these keys.
		functionMap.put("editCodeILScoring", EditCodeILScoring.class);
		functionMap.put("editCodeILScoringOverride",
				EditCodeILScoringOverride.class);
		functionMap.put("notReached", NotReached.class);
		functionMap.put("notReachedStatus",
				NotReachedWithStatus.class);
		functionMap.put("ilsOverride",
				ItemLevelScoringOverride.class);
		functionMap.put("ilsOverrideStatus",
				ItemLevelScoringOverrideWithStatus.class);
		functionMap.put("ilsScoringStatus",
				ItemLevelScoringStatus.class);
		functionMap.put("fsilsOverride",
				FieldScoringILSOverride.class);
		// Keys from mcSingleSelection through compositeScore have no FunctionName constant at all.
		functionMap.put("mcSingleSelection",
				MCSingleSelection.class);
		functionMap.put("mcMultiSelect",
				MCMultiSelect.class);
		functionMap.put("numericEntryItemScoring",
				NumericEntryItemScoring.class);
		functionMap.put("complexTable",
				ComplexTableItemScoring.class);
		functionMap.put("orderMatch",
				OrderMatchItemScoring.class);
		functionMap.put("genericString",
				GenericStringItemScoring.class);
		functionMap.put("graphMatch",
				GraphMatchItemScoring.class);
		functionMap.put("matchItem",
				MatchItemScoring.class);
		functionMap.put("multipleNumericEntry",
				MultipleNumericEntryItemScoring.class);

		functionMap.put("doNotScore",
				DoNotScore.class);
		// compositeScore here and compositeGenItemResponse in the data type table sit in separate
		// maps, and no key appears in both tables.
		functionMap.put("compositeScore",
				CompositeItemScoring.class);
		
		// FunctionName constants not put above, such as ioCopy, ffIOCopy or dynamicPathBuilder,
		// have no class in the returned map.
		return functionMap;
	}
}
