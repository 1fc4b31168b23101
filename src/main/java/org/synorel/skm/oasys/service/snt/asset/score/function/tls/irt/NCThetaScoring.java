/*
 * Converts a raw test-level score into a theta estimate through an NCThetaFunction built from
 * named input parameters. refreshInput gathers items, item-level scores, quadrature points, prior
 * distribution, scale and option flags. It then builds an IRTFunctionParam with the PROBIRT
 * function and picks the plain or the ignore-not-seen-omit implementation. process reads the raw
 * score from the TestLevelScoreNo asset, rounds it, scores it and stores the result, so
 * refreshInput must run first.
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
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.BigDecimalArray;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct.NCThetaFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct.impl.IgnoreNCThetaFunctionImpl;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.nct.impl.NCThetaFunctionImpl;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

public class NCThetaScoring extends TestLevelScoring {

	private static final long serialVersionUID = 7566779997941867641L;

	/**
	 * temporarily store score of test level.
	 */
	private Score inputTestLevelScore;
	private NCThetaFunction function;
	/**
	 * Rounding scale for the raw score. It is 0 unless a Scale parameter sets it, and it is not
	 * reset between refreshInput calls.
	 */
	private int scale;

	/**
	 * refresh input data(incoming parameter data).
	 */
	@Override
	protected void refreshInput() {
		String ignoreNotSeenOmitValue = null;
		int polyItemScoreType = 1;
		BigDecimal[] quadraturePoints = null;
		BigDecimal[] priorDistribution = null;
		ItemLevelScore[] itemLevelScores = null;
		ArrayList<ScoringItem> items = new ArrayList<ScoringItem>();
		if (this.inputParameters != null) {
			// A later parameter with the same name replaces an earlier one; only ItemInfo assets
			// accumulate in items.
			for (int i = 0; i < this.inputParameters.length; i++) {
				if (this.inputParameters[i]
						.equalsParameter(ParameterName.TestLevelScoreNo)) {
					this.inputTestLevelScore = (Score) this.inputParameters[i]
							.getAsset();
				}
				else if (this.inputParameters[i]
						.equalsParameter(ParameterName.ItemInfo)) {
					items.add((ScoringItem) this.inputParameters[i].getAsset());
				}
				else if (this.inputParameters[i]
						.equalsParameter(ParameterName.ScoreCollections)) {
					itemLevelScores = ((ScoreCollections) this.inputParameters[i]
							.getAsset()).getItemLevelScores();
				}
				else if (this.inputParameters[i]
						.equalsParameter(ParameterName.QuadraturePoints)) {
					quadraturePoints = ((BigDecimalArray) this.inputParameters[i]
							.getAsset()).getValues();
				}
				else if (this.inputParameters[i]
						.equalsParameter(ParameterName.PriorDistribution)) {
					priorDistribution = ((BigDecimalArray) this.inputParameters[i]
							.getAsset()).getValues();
				}
				else if (this.inputParameters[i]
						.equalsParameter(ParameterName.IgnoreNotSeenOmit)) {
					ignoreNotSeenOmitValue = ((AssetString) this.inputParameters[i]
							.getAsset()).getValue();
				}
				else if (this.inputParameters[i]
						.equalsParameter(ParameterName.PolyItemScoreType)) {
					polyItemScoreType = ((AssetInteger) this.inputParameters[i]
							.getAsset()).getCount();
				}
				else if (this.inputParameters[i].equalsParameter(ParameterName.Scale)) {
					this.scale = ((AssetInteger) this.inputParameters[i].getAsset())
							.getCount();
				}
			}
			if (quadraturePoints == null) {
				throw new OASYSServiceApplicationException(
						"Quadrature point's parameter is empty.");
			}
			// Unlike the MLE scorer, this scorer requires a prior distribution as well as
			// quadrature points.
			if (priorDistribution == null) {
				throw new OASYSServiceApplicationException(
						"Prior Distribution parameter is empty.");
			}
			IRTFunctionParam param = new IRTFunctionParam(IrtFunctionEnum.PROBIRT, items,
					priorDistribution, quadraturePoints, polyItemScoreType);
			// A null value and any value other than the ignore code both give NCThetaFunctionImpl.
			// Only the ignore variant receives itemLevelScores, which can still be null if no
			// ScoreCollections parameter came in.
			if (ignoreNotSeenOmitValue == null) {
				this.function = new NCThetaFunctionImpl(param);
			}
			else {
				if (IgnoreNotSeenOmitCode.IgnoreNotSeenOmit.getCode().equals(
						ignoreNotSeenOmitValue)) {
					this.function = new IgnoreNCThetaFunctionImpl(param, itemLevelScores);
				}
				else {
					this.function = new NCThetaFunctionImpl(param);
				}
			}
		}
		else {
			throw new OASYSServiceApplicationException(
					"Input parameter is null.");
		}
	}

	/**
	 * NCTheta process: {@inheritDoc}
	 */
	@Override
	protected void process() {
		BigDecimal result = null;
		BigDecimal rawScore = this.inputTestLevelScore.getScore();
		// A missing raw score is not an error: the output score is set to null.
		if (rawScore != null) {
			// The raw score is rounded with this.scale before it is passed to the function.
			result = this.function
					.score(NumberUtil.round(rawScore, this.scale));
		}
		this.testLevelScore.setScore(result);
	}
}
