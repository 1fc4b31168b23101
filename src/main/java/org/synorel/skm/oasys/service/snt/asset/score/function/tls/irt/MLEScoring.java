/*
 * Builds a maximum-likelihood test-level scorer from named input parameters and writes its result
 * into the test-level score. refreshInput scans inputParameters and collects items, item-level
 * scores, quadrature points and option flags. It packs these into an IRTFunctionParam and chooses
 * one of two MLEFunction implementations, and process then only calls that function. refreshInput
 * must run before process, since function stays null until it does.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt;

import java.math.BigDecimal;
import java.util.ArrayList;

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
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle.MLEFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle.impl.IgnoreMLEFunctionImpl;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.mle.impl.MLEFunctionImpl;

public class MLEScoring extends TestLevelScoring {

	private static final long serialVersionUID = 7566779997941867641L;

	/**
	 * temporarily store score of test level.
	 */
	protected Score inputTestLevelScore;

	/**
	 * Chosen in refreshInput by the IgnoreNotSeenOmit value and called by process.
	 */
	private MLEFunction function;

	/**
	 * refresh input data(incoming parameter data).
	 */
	@Override
	protected void refreshInput() {

		String ignoreNotSeenOmitValue = null;
		// Category type 1 is used unless a PolyItemScoreType parameter overrides it.
		int polyItemScoreType = 1;
		// quadraturePointParam, itemInfoParam, itemLevelScoreParam
		BigDecimal[] quadraturePoints = null;
		ItemLevelScore[] itemLevelScores = null;
		ArrayList<ScoringItem> items = new ArrayList<ScoringItem>();
		if (this.inputParameters != null) {
			// Parameters are matched by name, and for a repeated name the last one wins. ItemInfo
			// is the exception: each of its assets is added to items in input order.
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
						.equalsParameter(ParameterName.IgnoreNotSeenOmit)) {
					ignoreNotSeenOmitValue = ((AssetString) this.inputParameters[i]
							.getAsset()).getValue();
				}
				else if (this.inputParameters[i]
						.equalsParameter(ParameterName.PolyItemScoreType)) {
					polyItemScoreType = ((AssetInteger) this.inputParameters[i]
							.getAsset()).getCount();
				}
			}
			// Quadrature points are the only required value here; items may be empty and
			// itemLevelScores may stay null.
			if (quadraturePoints == null) {
				throw new OASYSServiceApplicationException(
						"Quadrature point's parameter is empty.");
			}
			IRTFunctionParam param = new IRTFunctionParam();
			param.setScoringItems(items);
			param.setQuadraturePoints(quadraturePoints);
			param.setPolyItemScoreType(polyItemScoreType);
			// Calling equals on the code side means a missing IgnoreNotSeenOmit parameter (null)
			// selects MLEFunctionImpl instead of failing.
			if (IgnoreNotSeenOmitCode.IgnoreNotSeenOmit.getCode().equals(
					ignoreNotSeenOmitValue)) {
				this.function = new IgnoreMLEFunctionImpl(param,
						itemLevelScores);
			}
			else {
				this.function = new MLEFunctionImpl(param, itemLevelScores);
			}
		}
		else {
			throw new OASYSServiceApplicationException(
					"Input parameter is null.");
		}
	}

	/**
	 * MLEScoring process: {@inheritDoc}
	 */
	@Override
	protected void process() {
		// Overwrites the output score with the function's result, using the function built by
		// refreshInput.
		this.testLevelScore.setScore(this.function.score());
	}
}
