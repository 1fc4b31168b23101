package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ListValue;

/*
 * This class applies the ImputeScoreMap imputation method.
 *  Output: Score Collection
 */

public class ImputeScoreMapFunction extends InputPrimaryWrapperFunction {
	private AssetListValue sumScoreMap; 
	private int constantCount;
	private AssetListValue editCodesBasedOnTDCodes; // List that contains editCodes corresponding to TD codes
	/**
	 * Maps each rounded sum of non-imputed scores to a list of values taken by position. Because
	 * this is a TreeMap, BigDecimal keys are matched by compareTo, so 10 and 10.0 are the same
	 * key.
	 */
	private Map<BigDecimal, List<BigDecimal>> sumScoreCRItemMap;

	public ImputeScoreMapFunction() {
      this.constantCount = 0;
  }

	@Override
	protected void refreshInput() {
	    ArrayList<ItemLevelScore> itemScoreList = new ArrayList<ItemLevelScore>();
        for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
				itemScoreList.add((ItemLevelScore) inputParameters[i].getAsset()); 
			}else if (inputParameters[i].equalsParameter(ParameterName.ConstantCount)) {
				this.constantCount = ((AssetInteger) inputParameters[i].getAsset()).getCount(); 
			} 
			else if (inputParameters[i]
					.equalsParameter(ParameterName.sumScoreMap)) {
				this.sumScoreMap = (AssetListValue) inputParameters[i].getAsset();
			}
			else if (inputParameters[i]
					.equalsParameter(ParameterName.EditCodes)) {
				this.editCodesBasedOnTDCodes = (AssetListValue) inputParameters[i].getAsset();
			}
		}
		// The map is built after the loop, so it uses the sumScoreMap from this refresh. It is
		// empty when no sumScoreMap has ever been set.
		this.sumScoreCRItemMap = buildSumScoreCRItemMap(this.sumScoreMap);
		this.inputScores = itemScoreList.toArray(new ItemLevelScore[0]);
	}

	/**
	 * This method is called to compute the item level score map with imputation.
	 */
	@Override
	protected void process() {
		BigDecimal sum = BigDecimal.ZERO;
		int count = 0;
		int length;
        List<Integer> indicesList = new ArrayList<Integer>();
		List<Integer> editCodesList = new ArrayList<Integer>(); 

			// editCodesBasedOnTDCodes must be set. Every value in every entry must parse as an
			// integer, or Integer.valueOf throws NumberFormatException.
			ListValue[] editCodesSplitFromTD = this.editCodesBasedOnTDCodes.getListValues();
			length = editCodesSplitFromTD.length;
			for(int i=0;i<length;i++) {
				List<String> valuesFromStr = editCodesSplitFromTD[i].getListOfValues();
				for(String value : valuesFromStr) {
					Integer editCode = Integer.valueOf(value);
					editCodesList.add(editCode);
				}
			}
			// summing the scores of the items that are not imputed
		for (int i = 0; i < this.inputScores.length; i++) {	
			if (editCodesList.contains(this.inputScores[i].getEditCode())) {
				// Only the first constantCount matches are kept for imputation. Later matches are
				// blanked immediately, so count never exceeds constantCount.
				if (count < constantCount) {
				  indicesList.add(i);
					count++;
				} else {
					// Kept matches are not copied here. Their scores are set later in applyScores.
					outputScores[i].setScore((BigDecimal) null);
				}
			} else {
				BigDecimal score = this.inputScores[i].getScore();
				this.outputScores[i].setScore(score);
				// Null scores are left out of the sum instead of stopping the imputation.
				if (score != null) {
					sum = sum.add(score);	
				}
			}
		}
		((ArrayList<Integer>) indicesList).trimToSize();
		// If BlankCount is less than or equal constant count
		if (count <= constantCount) {
			applyScores(sum, indicesList);
		}
	 }

	private void applyScores(BigDecimal sum, List<Integer> indicesList) {
		// The sum is rounded to a whole number HALF_EVEN before lookup, so 12.5 becomes 12 and
		// 13.5 becomes 14. A rounded sum that is not a key in the map leaves the kept matches null.
		List<BigDecimal> imputedScores = this.sumScoreCRItemMap.get(sum
				.setScale(0, BigDecimal.ROUND_HALF_EVEN));
		int position = 0; 
		int selectScore = 0;
		
		for (ItemLevelScore item : this.outputScores) {
			if (indicesList.contains(position)) {
				BigDecimal s;
				// The value is picked by the item's index in the whole score array, not by its
				// order among the matches. Items 1 and 3 take list entries 1 and 3.
				s = imputedScores == null ? null : imputedScores.get(indicesList.get(selectScore));
				item.setScore(s);
				selectScore++;
			}
			position++;
		}
	}

	private Map<BigDecimal, List<BigDecimal>> buildSumScoreCRItemMap(
			AssetListValue sumScoreMap) {
		Map<BigDecimal, List<BigDecimal>> sumScoreCRItemMap = new TreeMap<BigDecimal, List<BigDecimal>>();
		if (sumScoreMap != null) {
			for (ListValue lv : sumScoreMap.getListValues()) {
				String valueString = lv.getValue();
				// Reads comma-separated decimals. Reading stops at the first token that does not
				// parse as a BigDecimal.
				Scanner stringScanner = new Scanner(valueString)
						.useDelimiter(",");
				List<BigDecimal> bigDecimals = new ArrayList<BigDecimal>();
				while (stringScanner.hasNextBigDecimal()) {
					bigDecimals.add(stringScanner.nextBigDecimal());
				}
				// The entry name is parsed as the key. A duplicate name replaces the earlier list.
				sumScoreCRItemMap.put(new BigDecimal(lv.getName()), bigDecimals);
			}
		}

		return sumScoreCRItemMap;
	}
}
