/*
 * Sums integer counts for a scoring function. refreshInput scans the input parameters, gathering
 * Count assets into an array and adding ConstantCount values into one total; process then adds
 * each gathered count to that total and writes the result to the output count. process needs
 * refreshInput to have run first, because it iterates countScores.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary.count;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.PSCountScoring;

public class SecondaryCount extends PSCountScoring {

	private static final long serialVersionUID = 6213177296723408446L;
	private int constantCount=0;
	private AssetInteger[] countScores = null;
	
	public void refreshInput() {
		List counts = new ArrayList();
		// Reset so that calling refreshInput again does not add the constants twice.
		constantCount = 0;
		if (inputParameters != null) {
			for (int i=0; i<inputParameters.length; ++i) {
				if (inputParameters[i].equalsParameter(ParameterName.Count)) {
					counts.add(((AssetInteger)inputParameters[i].getAsset()));
				} else if (inputParameters[i].equalsParameter(ParameterName.ConstantCount)) {
					constantCount += ((AssetInteger)inputParameters[i].getAsset()).getCount();
				}
			}
		}
		countScores = (AssetInteger[])(new ArrayList(counts)).toArray(new AssetInteger[]{});
	}
	
	public void process() {
		int c = constantCount;
		for (AssetInteger s: countScores) {
			c += s.getCount();
		}
		// For example, a ConstantCount of 2 and Count inputs of 3 and 4 give 2+3+4 = 9.
		getOutputCount().setCount(c);
	}
	
}
