package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This [Score Function] instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 * This class calculate the average of input scores and store the result (average score) in its output score.
 * 
 * Input Parameter Variable Name              Cardinality  Scoring Service Name
 * ------------- ------------- -------------------------  ---------------------
 * MPR           TESTLET       SCORE                      SMLTESTLET  
 * MPR           TESTLET       SCORE                      NCTESTLET   
 * MPR           TESTLET       SCORE                      GLOBAL      
 * MPR           TESTLET       SCORE                      SUPERTEMPLTE               
 *
 */
public class Average extends PSScoring {

	private static final long serialVersionUID = 6213177296723408446L;
	
	private static final Logger log = LoggerFactory.getLogger(Average.class);
	
	// Variables
	private Score[] inputScores = null;
	private BigDecimal constantScore = BigDecimal.ZERO;

	private int totalCount = 1;

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#refreshInput()
	 */
	@Override
	protected void refreshInput() {		
		ArrayList<Score> scores = new ArrayList<Score>();
		constantScore = BigDecimal.ZERO;
		totalCount = 1;

		if (inputParameters != null) {

			// The divisor counts every input parameter, constants included. Example: scores 4 and
			// 6 plus constant 2 give 12 / 3 = 4.
			totalCount = inputParameters.length;

			for (int i = 0; i < inputParameters.length; i++) {
				if (inputParameters[i].equalsParameter(ParameterName.Score))
					scores.add((Score) inputParameters[i].getAsset());
				else if (inputParameters[i]
						.equalsParameter(ParameterName.ConstantScore)) {
					constantScore = constantScore
							.add((((Score) inputParameters[i].getAsset())
									.getScore()));
				}
			}
		}

		inputScores = scores.toArray(new Score[0]);
	}
	

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#process()
	 */
	@Override
	protected void process() {
		BigDecimal r = null;
		BigDecimal total = constantScore;
		// A null score anywhere turns the whole average into null.
		try {
			for (Score s: inputScores) {
				total = total.add(s.getScore());
			}
			// The count is 0 only for an empty parameter array, and the output is then null. With
			// no parameters at all the count stays 1 and the result is the constant total.
			if (totalCount > 0)
				r = total.divide(new BigDecimal(totalCount), 10, RoundingMode.HALF_UP);
		} catch (NullPointerException e) {
		}
		this.getTestLevelScore().setScore(r);
	}

}
