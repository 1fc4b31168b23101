package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;

/**
 * This [Score Function] instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 * This class chooses the minimum score among those input scores and store the result (minimum score) in its output score.
 *   
 * Input Parameter Variable Name              Cardinality      Scoring Service Name
 * ------------- ------------- -------------------------      --------------------
 * MPR           TESTLET       SCORE                          SMLTESTLET  
 * MPR           TESTLET       NSCORE                         NCTESTLET  
 * MPR           TESTLET       SCORE                          GLOBAL     
 *
 */
public class Min extends PSScoring {

	private static final long serialVersionUID = 6213177296723408446L;
	
	// Variables
	private Score[] inputScores = null;
	private BigDecimal initMin = new BigDecimal(Double.MAX_VALUE);

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#refreshInput()
	 */
	@Override
	protected void refreshInput() {

		ArrayList<Score> scores = new ArrayList<Score>();
		// Reset on every refresh, so constants from an earlier refresh do not carry over. With a
		// non-null but empty parameter array, this value is the result.
		initMin = new BigDecimal(Double.MAX_VALUE);

		if (inputParameters != null) {

			for (int i = 0; i < inputParameters.length; i++) {
				if (inputParameters[i].equalsParameter(ParameterName.Score))
					scores.add((Score) inputParameters[i].getAsset());
				else if (inputParameters[i].equalsParameter(ParameterName.ConstantScore)) {
					BigDecimal d = ((Score) inputParameters[i].getAsset())
							.getScore();
					// Constants only lower the starting minimum; process() then compares the
					// variable scores against it.
					if (d.compareTo(this.initMin) < 0)
						this.initMin = d;
				} 
			}
		} else {
			// With no parameter array at all, the result is 0.
			this.initMin = BigDecimal.ZERO;
		}

		inputScores = scores.toArray(new Score[] {});
	}

	
	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#process()
	 */
	@Override
	protected void process() {
		BigDecimal r = null;
		BigDecimal min = this.initMin;
		// A null score anywhere makes the whole result null.
		try {
			for (Score s : inputScores) {
				if (s.getScore().compareTo(min) < 0)
					min = s.getScore();
			}
			r = min;
		} catch (NullPointerException e) {
		}
		this.getTestLevelScore().setScore(r);
	}
	
}
