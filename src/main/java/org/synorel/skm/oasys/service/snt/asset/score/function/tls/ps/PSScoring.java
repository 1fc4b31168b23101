package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;

/**
 * The PSScoring as a [Score Function] implementation class is located in Parent Scope.
 *  
 * The PSScoring instance takes [Score] as [Input Parameter],
 *   and produce [Score] as [Output Parameter] with a new score.
 *   This abstract class does not provide refresh (scoring) logic.
 * 
 */
public abstract class PSScoring extends TestLevelScoring {   

	/**
	 * Subclasses supply refreshInput() and process() and write their result through
	 * getTestLevelScore().
	 */
	private static final long serialVersionUID = -3331185425731772811L;
	
}
