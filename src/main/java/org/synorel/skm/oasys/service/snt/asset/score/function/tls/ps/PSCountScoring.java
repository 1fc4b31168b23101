package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;

/**
 * This is a [Score Function] implementation class which takes [AssetInteger] as [Input Parameter],
 *   and produce [AssetInteger] as [Output Parameter] with a new integer.
 * This abstract class just for storing this asset integer and make a clear decision for a PS class
 *   is counting based scoring function.  It does not provide refreshInput() method.
 */
public abstract class PSCountScoring extends ScoringFunction {

	private static final long serialVersionUID = 6269695768274602115L;
	
	// Variables
	protected AssetInteger outputCount = null;

	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction#refreshInput()
	 */
	@Override
	protected abstract void refreshInput();	

	
	/* (non-Javadoc)
	 * @see org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction#refresh()
	 */
	@Override
	public void refresh() {

		// The output must be an AssetInteger. It is cast before refreshInput() runs, so subclasses
		// can already read outputCount there.
		outputCount = (AssetInteger) this.getOutput();
		refreshInput();
	}

	public AssetInteger getOutputCount () {
		return outputCount;
	}
}
