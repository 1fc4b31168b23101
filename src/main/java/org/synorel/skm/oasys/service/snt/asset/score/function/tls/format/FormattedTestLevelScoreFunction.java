package org.synorel.skm.oasys.service.snt.asset.score.function.tls.format;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.FormattedTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;

/**
 * FormattedTestLevelScoreFunction is a template class, some functions like
 * putting NS to SNT sheet are common, but how to get the formatted score
 * may be different
 *
 *
 */

public abstract class FormattedTestLevelScoreFunction extends ScoringFunction {
	private static final long serialVersionUID = 5664450932887493987L;
	private FormattedTestLevelScore testLevelScoreReport;
    protected String testLevelScoreForNA = null;
    protected int minCountForNA = 0;
    
    protected ItemLevelScore [] ilsScores = null;
    /* Space represents no error code on the ILS scores.*/
    protected static final String EMPTY = " ";
	

	@Override
	protected abstract void refreshInput(); // do the insurance here

	@Override
	public void refresh() {
		// The output is cast to FormattedTestLevelScore and cached before refreshInput, so
		// subclasses reach the report through getTestLevelScoreReport.
		this.testLevelScoreReport = (FormattedTestLevelScore) getOutput();
		testLevelScoreForNA = null;
		minCountForNA = 0;
		ilsScores = null;
		refreshInput();
	}

	public FormattedTestLevelScore getTestLevelScoreReport() {
		return this.testLevelScoreReport;
	}
	
	/**
	 * Replaces the score with testLevelScoreForNA and clears the status when there are at most
	 * minCountForNA item scores, with null counting as zero. Does nothing when testLevelScoreForNA
	 * is null.
	 */
	protected void postProcessScore (){
		int count = 0; 
		if (ilsScores != null){
			count = ilsScores.length;
		}
		
		if ((count <= minCountForNA ) && (testLevelScoreForNA != null)){
			getTestLevelScoreReport()
			         .setScore(testLevelScoreForNA.toCharArray());
			getTestLevelScoreReport().setStatus(EMPTY);
		} 
		
	}

}
