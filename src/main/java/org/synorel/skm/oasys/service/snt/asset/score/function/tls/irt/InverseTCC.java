/*
 * Turns an input test-level score into an IRT-based score through an InverseTCCFunction.
 * refreshInput must run before process. It reads the typed input parameters, checks that maxCrit
 * is at least crit, and bundles the items and settings into an IRTFunctionParam. It then picks
 * IgnoreInverseTCCFunctionImpl, which also receives the item-level scores, when the ignore code
 * matches, and InverseTCCFunctionImpl otherwise. process rounds the input to the configured scale,
 * scores it and stores the result. A missing input score, an empty item list or a scoring failure
 * leaves the score null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.function.irt.IrtFunctionEnum;
import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScoreCollections;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc.InverseTCCFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc.impl.IgnoreInverseTCCFunctionImpl;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.invtcc.impl.InverseTCCFunctionImpl;
import org.synorel.skm.oasys.service.util.format.NumberUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TestLevelScore from TestLevelScoreNo input via the InverseTCCFunction. 
 * The total score list for all items which are scored by IRT should be 
 * input with ScoreCollections. Items with states 'Not Seen' or 
 * 'Omitted' are labeled as omitted items.
 *  
 * 
 * @see TestLevelScoring
 */
public class InverseTCC extends TestLevelScoring {
	private static final long serialVersionUID = 8449319482557722059L;

	private static final Logger logger = LoggerFactory.getLogger(InverseTCC.class);

	/**
	 * process dereferences this field, so a TestLevelScoreNo parameter must have been read before
	 * it runs.
	 */
	private Score inputTestLevelScore;

	private ArrayList<ScoringItem> items;

	/**
	 * This field is not reset in refreshInput, so an earlier value remains if no ScoreCollections
	 * input arrives.
	 */
	private ItemLevelScore [] ilsScores;

	/**
	 * Keeps its last value, which starts at 0, when no Scale input is given.
	 */
	private int scale;

	private InverseTCCFunction function;
	
	@Override
	protected void refreshInput() {
		if (inputParameters == null) {
			throw new OASYSServiceApplicationException("Input parameter is null.");
		}
		String ignoreNotSeenOmit = null;
		// These defaults apply when the matching input is absent: score type 1, zero criteria,
		// zero theta bounds and zero iterations.
		int polytomousScoreType = 1;
		int maxIteration = 0;
		BigDecimal crit = BigDecimal.ZERO;
		BigDecimal maxCrit = BigDecimal.ZERO;
		BigDecimal thetaMax = BigDecimal.ZERO;
		BigDecimal thetaMin = BigDecimal.ZERO;
		BigDecimal thetaCalcMin = BigDecimal.ZERO;
		boolean isTypeScoreNumberRight = false;
		// The list is rebuilt on every refresh, so items from earlier runs never carry over.
		items = new ArrayList<ScoringItem>();
		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.TestLevelScoreNo)) {
				inputTestLevelScore = (Score)inputParameters[i].getAsset();
			} else if (inputParameters[i].equalsParameter(ParameterName.ItemInfo)) {
				// Each ItemInfo parameter adds one item, in parameter order. BaseIRTFunction's
				// helpers pair items with item-level scores by this index.
				items.add((ScoringItem)inputParameters[i].getAsset());
			} else if (inputParameters[i].equalsParameter(ParameterName.ScoreCollections)) {
				ilsScores = ((ScoreCollections)inputParameters[i].getAsset()).getItemLevelScores();
			} else if (inputParameters [i].equalsParameter(ParameterName.IgnoreNotSeenOmit)) {
				ignoreNotSeenOmit = ((AssetString) inputParameters[i].getAsset()).getValue();
			} else if (inputParameters [i].equalsParameter(ParameterName.PolyItemScoreType)) {
				polytomousScoreType = ((AssetInteger) inputParameters[i].getAsset()).getCount();
			} else if (inputParameters[i].equalsParameter(ParameterName.Scale)) {
				scale = ((AssetInteger)inputParameters[i].getAsset()).getCount();
			} else if (inputParameters[i].equalsParameter(ParameterName.Crit)) {
				crit = ((AssetBigDecimal)inputParameters[i].getAsset()).getScore();
			} else if (inputParameters[i].equalsParameter(ParameterName.MaxCrit)) {
				maxCrit = ((AssetBigDecimal)inputParameters[i].getAsset()).getScore();
			} else if (inputParameters[i].equalsParameter(ParameterName.ThetaMax)) {
				thetaMax = ((AssetBigDecimal)inputParameters[i].getAsset()).getScore();
			} else if (inputParameters[i].equalsParameter(ParameterName.ThetaMin)) {
				thetaMin = ((AssetBigDecimal)inputParameters[i].getAsset()).getScore();
			} else if (inputParameters[i].equalsParameter(ParameterName.ThetaCalcMin)) {
				thetaCalcMin = ((AssetBigDecimal)inputParameters[i].getAsset()).getScore();
			} else if (inputParameters[i].equalsParameter(ParameterName.MaxIteration)) {
				maxIteration = ((AssetInteger)inputParameters[i].getAsset()).getCount();
			} else if (inputParameters[i].equalsParameter(ParameterName.IsTypeScoreNumberRight)) {
				// Boolean.parseBoolean ignores case, and any text other than "true" gives false.
				isTypeScoreNumberRight = Boolean.parseBoolean(((AssetString)inputParameters[i].getAsset()).getValue());
			}
		}
		
		// Equal values pass. For example, crit 0.01 with maxCrit 0.001 throws, while two absent
		// values are both zero and pass.
		if(maxCrit.compareTo(crit) < 0) {
			throw new OASYSServiceApplicationException("Invalid CRIT and Max CRIT Parameter. Max CRIT is smaller than CRIT");
		}
		
		// Cleared first so that, with no items, process sees null and stores a null score instead
		// of reusing an older function.
		function = null;
		if (items.size() > 0) {
			IRTFunctionParam param = new IRTFunctionParam(IrtFunctionEnum.PROBIRT, 
					items, 
					polytomousScoreType,
					crit,
					maxCrit,
					thetaMax,
					thetaMin,
					thetaCalcMin,
					maxIteration,
					isTypeScoreNumberRight,
					false);
			// Only an exact match of the code "1" selects the ignoring variant. A null code or any
			// other value gives the default implementation.
			if (ignoreNotSeenOmit == null) {
				function = new InverseTCCFunctionImpl(param); 
			} else if (IgnoreNotSeenOmitCode.IgnoreNotSeenOmit.getCode().equals(ignoreNotSeenOmit)) {
				function = new IgnoreInverseTCCFunctionImpl(param, ilsScores);
			} else {
				function = new InverseTCCFunctionImpl(param); 
			}
		}
	}
	
	@Override
	protected void process() {
		BigDecimal score = null;
		BigDecimal inputScore = inputTestLevelScore.getScore();
		// If there is no input score or no function, no scoring runs and the score stays null.
		if (inputScore != null && function != null) {
			try {
				// The input is rounded to scale places before it is scored.
				score = function.score(NumberUtil.round(inputScore, scale));
			} catch (Exception e) {
				logger.warn("Scoring Error", e);
				score = null;
			}
		}
		// Always overwrites the previous score, with null in the cases above.
		testLevelScore.setScore(score);
	}
}
