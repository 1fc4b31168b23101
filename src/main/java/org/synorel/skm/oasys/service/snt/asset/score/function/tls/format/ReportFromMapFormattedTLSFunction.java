/*
 * Maps a test-level score to fixed report text through a configured table of decimal keys.
 * refreshInput reads the named parameters and parses the ScoreMap list into a TreeMap. process
 * scales the score, looks it up, and writes the matching text with a blank status. When the score
 * is null or has no entry, it writes the NS value with the error status and a sheet warning.
 * postProcessScore runs last and may replace either result.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.synorel.skm.oasys.service.OASYSServiceException;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ScoreStatus;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScoreCollections;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ListValue;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

public class ReportFromMapFormattedTLSFunction extends FormattedTestLevelScoreFunction {

	private static final long serialVersionUID = -5649507917551354367L;

	private Score testLevelScore = null;
	private char[] nsScore = null;
	private int scale;
	private String errorStatus;

	/**
	 * The map is a TreeMap keyed by BigDecimal, so lookups compare numerically: a key parsed from
	 * "1.0" matches a scaled score of 1.00.
	 */
	private Map<BigDecimal, char[]> scoreValueMap = new TreeMap<BigDecimal, char[]>();

	@Override
	protected void refreshInput() {
		nsScore = "NS".toCharArray();
		errorStatus = "E";

		AssetListValue scoreMap = null;
		// The map is cleared on each refresh so entries from an earlier map never survive, and a
		// name repeated in the new map keeps its last value.
		scoreValueMap.clear();

		// When no Scale parameter is given, the score is passed to NumberUtil.scale with 0.
		scale = 0;

		/*
		 * IMPORTANT NOTE: As per design, it is required that the TLS must
		 * definitely have the correct values for the ScoreValueMap, we can
		 * throw a runtime exception from model server if an incorrect or
		 * unparseable map is provided.
		 */

		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.TestLevelScoreNo)) {
				testLevelScore = (Score) inputParameters[i].getAsset();
			} else if (inputParameters[i].equalsParameter(ParameterName.Scale)) {
				scale = ((AssetInteger) inputParameters[i].getAsset()).getCount();
			} else if (inputParameters[i].equalsParameter(ParameterName.ScoreMap)) {
				scoreMap = (AssetListValue) inputParameters[i].getAsset();
			} else if (inputParameters[i].equalsParameter(ParameterName.NSScore)) {
				nsScore = ((AssetString) inputParameters[i].getAsset()).getValue().toCharArray();
			} else if (inputParameters[i].equalsParameter(ParameterName.Status)) {
				errorStatus = ((AssetString) inputParameters[i].getAsset()).getValue();
			} else if (inputParameters[i].equalsParameter(ParameterName.TestScoreValue)) {
				testLevelScoreForNA = ((AssetString) inputParameters[i].getAsset()).getValue();
			} else if (inputParameters[i].equalsParameter(ParameterName.ConstantCount)) {
				minCountForNA = ((AssetInteger) inputParameters[i].getAsset()).getCount();
			} else if (inputParameters[i].equalsParameter(ParameterName.ScoreCollections)) {
				ilsScores = ((ScoreCollections) inputParameters[i].getAsset()).getItemLevelScores();
			}
		}

		if (scoreMap.getListValues() == null) {
			throw new OASYSServiceException("Invalid Score MAP parameter.");
		}

		/* Parse the score map */
		for (ListValue listValue : scoreMap.getListValues()) {
			// Each entry must be a flat name/value pair; a nested list, or a missing name or
			// value, rejects the whole map.
			if (listValue.getName() == null || listValue.getValue() == null || listValue.getListValues() != null) {
				throw new OASYSServiceException("Invalid Score MAP Parameter.");
			}
			try {
				// The name becomes the numeric key and the value becomes the reported text. A name
				// such as "abc" fails BigDecimal parsing and is rethrown as a service error.
				scoreValueMap.put(new BigDecimal(listValue.getName()), listValue.getValue().toCharArray());
			} catch (NumberFormatException e) {
				throw new OASYSServiceException("Invalid Score MAP Parameter, Name must be BigDecimal.");
			}
		}

	}

	@Override
	protected void process() {

		if (testLevelScore.getScore() != null) {
			// For example, with Scale 1 and a map key "2.5", a score that scales to 2.5 hits that
			// key, while a scaled value with no key falls through to NS.
			BigDecimal decimal = NumberUtil.scale(testLevelScore.getScore(), scale);
			char[] score = scoreValueMap.get(decimal);
			if (score != null) {
				getTestLevelScoreReport().setScore(score);
				getTestLevelScoreReport().setStatus(EMPTY);
			} else {
				// report NS category if there is not map to hit
				reportNsScore();
			}
		} else {
			reportNsScore();

		}
		// When the item-level score count is at or below minCountForNA and a TestScoreValue is
		// set, this replaces the mapped or NS text and blanks the status, though any sheet warning
		// already set stays.
		postProcessScore();
	}

	/**
	 * Shared by both miss cases, this writes the NS text and the error status, and flags the sheet
	 * as a warning only when one is attached.
	 */
	private void reportNsScore() {
		getTestLevelScoreReport().setScore(nsScore);
		getTestLevelScoreReport().setStatus(errorStatus);
		if (sntSheet != null) {
			sntSheet.setStatus(ScoreStatus.Warn);
		}
	}

}
