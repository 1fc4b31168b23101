/*
 * Blanks the collection's item scores when fewer than a required number of items carry one of the
 * listed edit codes. refreshInput gathers the item scores, the edit codes and the required count.
 * process copies scores and edit codes across by index, counts the matches, and then applies the
 * minimum test to the whole output.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditCodeMinCount extends InputPrimaryWrapperFunction {

	private static final long serialVersionUID = 6213177296723408446L;
	private static final Logger logger = LoggerFactory.getLogger(EditCodeMinCount.class);	
	private ArrayList<Integer> editCodeList;
	private int minCount;
	
	public EditCodeMinCount() {
		minCount=0;
	}

	@Override
	public void refreshInput() {
		// editCodeList is rebuilt on each refresh. minCount is only overwritten when a
		// ConstantCount parameter is present, so otherwise it keeps its last value.
		this.editCodeList = new ArrayList<Integer>();
		ArrayList<ItemLevelScore> scoreList = new ArrayList<ItemLevelScore>();
		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
				scoreList.add((ItemLevelScore) inputParameters[i].getAsset());
			} else if (inputParameters[i].equalsParameter(ParameterName.EditCode)) {
				int editCode = ((AssetInteger) inputParameters[i].getAsset()).getCount();
				this.editCodeList.add(editCode);
			} else if (inputParameters[i].equalsParameter(ParameterName.ConstantCount)) {
				this.minCount = ((AssetInteger) inputParameters[i].getAsset()).getCount();
			}
		}
		this.inputScores = scoreList.toArray(new ItemLevelScore[0]);
	}

  @Override
  public void process()
  {
  	int count = 0;
  	int length = this.inputScores.length;
  	for(int i=0;i<length;i++) {
  		this.outputScores[i].setEditCode(this.inputScores[i].getEditCode());
  		this.outputScores[i].setScore(this.inputScores[i].getScore());
  		Integer editCode = this.inputScores[i].getEditCode();
  		if(this.editCodeList.contains(editCode)) { 
  			count++; 
  		}
  	}  
  		// With minCount 0 the check never fires, since count cannot be negative. With minCount 3
  		// and two matches, every output score becomes null, including the non-matching ones.
  		if(count < this.minCount) { 
  		/* 
  		 *  If count less than minCount then all the item level scores need to be blanked out.
  		 */
  		for(int i=0;i<length;i++) {
  			this.outputScores[i].setScore((BigDecimal) null);
  		}
  	}  	
  } 
  
}
