package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;

/**
 * This [Score Function] instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 * This class chooses the maximum score among those input scores and store the result (maximum score) in its output score.
 *   
* Input Parameter Variable Name              Cardinality    Scoring Service Name
* ------------- ------------- -------------------------    ---------------------
* MPR           TESTLET       SCORE                        SMLTESTLET 
* MPR           TESTLET       SCORE                        NCTESTLET  
* MPR           TESTLET       SCORE                        GLOBAL     
*  
 * 
*/
public class Max extends PSScoring {

	private static final long serialVersionUID = 6213177296723408446L;
	
	// Variables
	private Score[] inputScores = null;
	/**
	 * Starting maximum. It is also the result when the parameter array is non-null but holds no
	 * scores or constants.
	 */
	private BigDecimal initMax = new BigDecimal("-999999999999999999");

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#refreshInput()
	 */
	@Override
	protected void refreshInput() {

		ArrayList<Score> scores = new ArrayList<Score>();
		initMax = new BigDecimal("-999999999999999999");

		if (inputParameters != null) {

			for (int i = 0; i < inputParameters.length; i++) {
				if (inputParameters[i].equalsParameter(ParameterName.Score))
					scores.add((Score) inputParameters[i].getAsset());
				else if (inputParameters[i].equalsParameter(ParameterName.ConstantScore)) {
					BigDecimal d = ((Score) inputParameters[i].getAsset())
							.getScore();
					// Constants are folded into the starting maximum here, so process() only
					// compares the variable scores against it.
					if (d.compareTo(this.initMax) > 0)
						this.initMax = d;
				} 
			}
		} else {
			// With no parameter array at all, the result is 0.
			this.initMax = BigDecimal.ZERO;
		}

		inputScores = scores.toArray(new Score[] {});
	}

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#process()
	 */
	@Override
	protected void process() {
		BigDecimal r = null;
		BigDecimal max = this.initMax;
		// A null score anywhere makes the whole result null.
		try {
			for (Score s : inputScores) {
				if (s.getScore().compareTo(max) > 0)
					max = s.getScore();
			}
			r = max;
		} catch (NullPointerException e) {
		}
		this.getTestLevelScore().setScore(r);
	}
	
}
