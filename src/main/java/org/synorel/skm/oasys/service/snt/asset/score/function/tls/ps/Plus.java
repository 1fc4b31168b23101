package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This [Score Function] instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 * This class calculate the sum of input scores and constant scores, and then store the result in its output score.
 * 
 * Input Parameter Variable Name              Cardinality    Scoring Service Name
 * ------------- ------------- -------------------------    ---------------------
 * Addend        TESTLET       SCORE                        SMLTESTLET  
 * Addend        TESTLET       SCORE                        NCTESTLET   
 * Addend        TESTLET       SCORE                        GLOBAL      
 * 
 */
public class Plus extends PSScoring {
  
	private static final long serialVersionUID = 6213177296723408446L;
	private static final Logger log = LoggerFactory.getLogger(Plus.class);
	
	// Variables
	private Score[] inputScores = null;
	private BigDecimal constantScore = BigDecimal.ZERO;
	

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#refreshInput()
	 */
	@Override
	protected void refreshInput() {
		ArrayList<Score> scores = new ArrayList<Score>();
		// Both are reset on every refresh, so addends and constants from an earlier refresh do not
		// carry over.
		constantScore = BigDecimal.ZERO;
		inputScores = null;
		if (inputParameters != null) {

			for (int i = 0; i < inputParameters.length; i++) {
				if (inputParameters[i].equalsParameter(ParameterName.Addend))
					scores.add((Score) inputParameters[i].getAsset());
				else if (inputParameters[i].equalsParameter(ParameterName.ConstantAddend))
					constantScore = constantScore.add(((Score) inputParameters[i]
							.getAsset()).getScore());
			}
		} 
		// inputScores stays null when there are no addends, and process() relies on that.
		if (scores.size() > 0)
			inputScores = scores.toArray(new Score[0]);
	}
	

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#process()
	 */
	@Override
	protected void process() {
		BigDecimal r = null;
		// Example: constants 1.5 and 2 with addends 3 and 4 give 10.5, exact and unrounded.
		BigDecimal total = constantScore;
		try {
			for (Score s: inputScores) {
				total = total.add(s.getScore());
			}
			r = total;
		} catch (NullPointerException e) {
			// Iterating a null array throws here. With no addends, the constant sum is still
			// returned, but a null addend score leaves the output null.
			if (inputScores == null)
				r = total;
		}
		this.getTestLevelScore().setScore(r);
	}
	
}
