/*
 * Scores string responses against a scoring key by building score functions from its key sets and
 * then trying them in order. refreshInput runs the parent refresh first. If the first key set is
 * summative, it builds one SummativeStringMatchScoreFunction from key-level settings; otherwise it
 * builds one StringMatchScoreFunction per key set. score turns the character responses into
 * strings and returns the first non-null result, or null if no function gives one.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.stringmatch;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringGenericStringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeGenericStringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring;

public class GenericStringItemScoring extends IRScoring {
	private static final long serialVersionUID = -3279470566374351108L;
	private GenericStringScoreFunction[] scoreFunctions = null;
	
	@Override
	protected void refreshInput() {
		super.refreshInput();
		ScoringItemKeySet[] keySets = scoringKey.getKeySets();
		// Only the first key set decides the mode, so a key with no key sets fails here with an
		// index error.
		if(keySets[0].isSummativeGenericStringKeySet()){
			scoreFunctions = new SummativeStringMatchScoreFunction[1];
			// intValue() is called on the required-response count, so summative keys must have
			// that count set.
			scoreFunctions[0] = new SummativeStringMatchScoreFunction(scoringKey.getScoreThresholdValue(), scoringKey.getRawPointSubtractor(),scoringKey.getWrongChoiceWeight(), scoringKey.getOmitWeight(),scoringKey.getNumberOfRequiredResponses().intValue(),scoringKey.isResponseScoringSortRule(),(ScoringSummativeGenericStringItemKeySet)keySets[0]);
		}else{
			scoreFunctions = new StringMatchScoreFunction[keySets.length];
			for(int i = 0; i < keySets.length; i++)
				scoreFunctions[i] = new StringMatchScoreFunction((ScoringGenericStringItemKeySet)keySets[i]);
		}
	}

	@Override
	protected BigDecimal score(char[][] responses) {
		BigDecimal ret = null;
		String[] rawResponses = getRawResponses(responses);
		// Key sets act as alternatives. With sets A and B, if A returns null, B is tried; if A
		// matches, B is skipped.
		for(GenericStringScoreFunction func: scoreFunctions){
			ret = func.score(rawResponses);
			if(ret != null) break;
		}
		return ret;
	}

	/**
	 * @return the scoreFunctions
	 */
	public GenericStringScoreFunction[] getScoreFunctions() {
		return scoreFunctions;
	}

	/**
	 * @param scoreFunctions the scoreFunctions to set
	 */
	public void setScoreFunctions(GenericStringScoreFunction[] scoreFunctions) {
		this.scoreFunctions = scoreFunctions;
	}


}
