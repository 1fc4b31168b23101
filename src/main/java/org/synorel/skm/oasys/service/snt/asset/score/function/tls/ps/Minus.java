package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;

/**
 * This [Score Function] instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 * This class subtracts the subtrahend from the minuend and store the result in its output score.
 * 
 * Input Parameter Variable Name              Cardinality    Scoring Service Name
 * ------------- ------------- -------------------------    ---------------------
 * Minuend       TESTLET       SCORE                        SMLTESTLET  
 * Minuend       SOBJLIVE      SCORE                        FIXEDITEM   
 * Minuend       TESTLET       SCORE                        NCTESTLET   
 * Subtrahend    SOBJLIVE      SCORE                        FIXEDITEM   
 * 
 */
public class Minus extends PSScoring {

	private static final long serialVersionUID = 6213177296723408446L;
	
	// Variables
	private Score minuend;
	private Score subtrahend;

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#refreshInput()
	 */
	@Override
	protected void refreshInput() {
		// inputParameters must be non-null here. No Constant* names are recognised, and the last
		// matching parameter of each kind wins.
		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.Minuend)) {
				minuend = (Score) inputParameters[i].getAsset();
			} else if (inputParameters[i].equalsParameter(ParameterName.Subtrahend)) {
				subtrahend = (Score) inputParameters[i].getAsset();
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#process()
	 */
	@Override
	protected void process() {
		BigDecimal r = null;
		try {
			// The result is exact, with no rounding: 10 - 3.5 = 6.5. A missing operand or a null
			// score leaves the output null.
			r = minuend.getScore().subtract(subtrahend.getScore());
		} catch (NullPointerException e) {
		}
		this.getTestLevelScore().setScore(r);
	}
	
}
