/*
 * Writes an integer count as the text of the test-level score. refreshInput takes the asset of the
 * Count parameter, and process, which runs after it, writes that count's decimal digits to the
 * score report as a char array.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.count;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.FormattedTestLevelScoreFunction;

public class ToStringFormattedTLSCountFunction extends FormattedTestLevelScoreFunction {
	private static final long serialVersionUID = -7391169102909925261L;
	private AssetInteger count = null;

	@Override
	protected void refreshInput() {
		// get input and use it in the process method
		for (int i = 0; i < inputParameters.length; i++) {
			// get input parameters to calculate score
			if (inputParameters[i].equalsParameter(ParameterName.Count)) {
				count = (AssetInteger)inputParameters[i].getAsset();
			}
		}
	}
	
	@Override
	protected void process() {
		// A count of 42 becomes the chars '4','2'. If no Count input has ever been read, count is
		// null and this call throws a NullPointerException.
		getTestLevelScoreReport().setScore(Integer.toString(count.getCount()).toCharArray());
	}
}
