package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;

/**
 * This [Score Function] instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 * This class divides the dividend by the divisor and store the result in its output score.
 *   
 * Input Parameter Variable Name              Cardinality    Scoring Service Name
 * ------------- ------------- -------------------------    ---------------------
 * Dividend      TESTLET       SCORE                        SMLTESTLET  
 * Divisor       SOBJLIVE      SCORE                        FIXEDITEM   
 * Divisor       TESTLET       SCORE                        NCTESTLET   
 * 
 */
public class Divide extends PSScoring {

	private static final long serialVersionUID = 6213177296723408446L;
	
	// Variables
	private Score dividend;
	private Score divisor;

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#refreshInput()
	 */
	@Override
	protected void refreshInput() {
		// inputParameters must be non-null here. Constant* names are handled the same as the plain
		// ones, and the last matching parameter of each kind wins.
		for (int i = 0; i < inputParameters.length; i++) {
			if (inputParameters[i].equalsParameter(ParameterName.Dividend)
					|| inputParameters[i].equalsParameter(ParameterName.ConstantDividend)) {
				dividend = (Score) inputParameters[i].getAsset();
			} else if (inputParameters[i].equalsParameter(ParameterName.Divisor)
					|| inputParameters[i].equalsParameter(ParameterName.ConstantDivisor)) {
				divisor = (Score) inputParameters[i].getAsset();
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring#process()
	 */
	@Override
	protected void process() {
		BigDecimal r = null;
		// A missing operand, a null score or a zero divisor (ArithmeticException) all leave the
		// output null.
		try {
			// Rounded HALF_UP to 10 places. Example: 7 / 3 = 2.3333333333.
			r = dividend.getScore().divide(divisor.getScore(), 10, RoundingMode.HALF_UP);
		} catch (Exception e) {
		}
		this.getTestLevelScore().setScore(r);
	}

}
