package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;

/**
 * This [Score Function] instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 * This class calculate the product of input scores and constant scores and then store the result (product) in its output score.
 *  
 * Input Parameter Variable Name              Cardinality    Scoring Service Name
 * ------------- ------------- -------------------------    ---------------------
 * Multiplicand  TESTLET       SCORE                        SMLTESTLET  
 * Multiplicand  TESTLET       SCORE                        NCTESTLET   
 * Multiplicand  TESTLET       SCORE                        GLOBAL      
 * 
 */
public class Multiply extends PSScoring {

	private static final long serialVersionUID = 6213177296723408446L;
	
	// Variables
	private Score[] inputScores = null;
	/**
	 * Starts at 1, the multiplicative identity, so with no multiplicands the result is the product
	 * of the constants.
	 */
	private BigDecimal constantScore = BigDecimal.ONE;

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#refreshInput()
	 */
	@Override
	protected void refreshInput() {

		ArrayList<Score> scores = new ArrayList<Score>();
		constantScore = BigDecimal.ONE;

		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.Multiplicand)) {
				scores.add((Score) inputParameters[i].getAsset());
			} else if (inputParameters[i]
					.equalsParameter(ParameterName.ConstantMultiplicand)) {
				// Constants are multiplied together up front. Example: constants 2 and 3 with
				// scores 4 and 5 give 120.
				constantScore = constantScore
						.multiply((((Score) inputParameters[i].getAsset())
								.getScore()));
			}
		}
		
		inputScores = scores.toArray(new Score[scores.size()]);
	}
	
	
	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#process()
	 */
	@Override
	protected void process() {
		BigDecimal r = null;
		BigDecimal total = constantScore;
		// A null score anywhere makes the whole product null.
		try {
			for (Score s: inputScores) {
				// No rounding, so scale grows with each factor: 0.5 * 0.25 = 0.125.
				total = total.multiply(s.getScore());
			}
			r = total;
		} catch (NullPointerException e) {
		}
		this.getTestLevelScore().setScore(r);
	}
	
}
