/*
 * Scores one key set of a multiple numeric entry item: each response is checked against the key
 * member in the same position, and the key set's weight is returned only when every one passes.
 * The constructor builds a per-member scorer array parallel to the key members, choosing a range
 * scorer or an exact-value scorer for each. score first checks the response count, then walks both
 * arrays by index, checking each response's format before asking the member scorer.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multinumericentryitem;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericItemRangeKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringMultipleNumericKeySetMember;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.ValidateResponse;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.CheckForValidSymbols;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.ValidateFraction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.validate.impl.ValidateWholeNumber;

public class MultipleNumericEntryScoreFunction implements Serializable{
	private static final long serialVersionUID = 9151111080026494087L;
	private BigDecimal keySetWeight;
	private ScoringMultipleNumericKeySetMember[] keyMembers;
	private boolean equivalentFlag;
	MultipleNumericKeySetMemberScoreFunction[] keySetMemberScoreFunctions;
	
	public MultipleNumericEntryScoreFunction(){
		
	}
	public MultipleNumericEntryScoreFunction(
			ScoringMultipleNumericItemKeySet matchKeySet, boolean equivalentFlag) {
		this.keySetWeight = matchKeySet.getKeySetWeight();
		this.keyMembers = matchKeySet.getMembers();
		this.equivalentFlag = equivalentFlag;
		
		// keySetMemberScoreFunctions[i] always serves keyMembers[i]; score relies on this index
		// alignment.
		this.keySetMemberScoreFunctions = new MultipleNumericKeySetMemberScoreFunction[this.keyMembers.length];
		int i=0;
		for(ScoringMultipleNumericKeySetMember keyMember : this.keyMembers){
			if(keyMember.isRangeKey()){
				this.keySetMemberScoreFunctions[i] = new MultipleNumericKeySetMemberRangeScoreFunction((ScoringMultipleNumericItemRangeKeySetMember)keyMember, equivalentFlag);
			}else{
				this.keySetMemberScoreFunctions[i] = new MultipleNumericKeySetMemberMatchToKeyScoreFunction((ScoringMultipleNumericItemKeySetMember)keyMember, equivalentFlag);
			}
			i++;
		}
	}

	public BigDecimal score(String[] responses) {
		// Response order matters. With keys ['3','1/2'], responses ['3','1/2'] can score, but
		// ['1/2','3'] returns null, as does an array of any other length.
		if (responses.length != this.keyMembers.length)
			return null;
		
		for(int i=0; i < this.keyMembers.length; i++){
			//Validate user candidate response
			//if response is wrong then return it as no score.
			//else
			//checks whether responses of user matches the keyMember list or not.
			
			if(!isValidCandidateResponse(responses[i]) || !this.keySetMemberScoreFunctions[i].score(responses[i])){
				return null;
			}
		}
		return this.keySetWeight;
	}

	/**
	 * An empty candidate is accepted here and left to the member scorer. Otherwise the symbol
	 * check runs first, then the fraction validator for text containing '/' or the whole-number
	 * validator. The validators report rejection by throwing, and any exception makes the
	 * candidate invalid.
	 */
	protected boolean isValidCandidateResponse(String candidate){
		boolean isValidCandidate =false;
		try{
			CheckForValidSymbols validSymbols = new CheckForValidSymbols();
			ValidateResponse validateWhole = new ValidateWholeNumber();
			ValidateFraction validateFraction = new ValidateFraction();
			
			if("".equals(candidate)){
				isValidCandidate = true;
			}else{
				validSymbols.validate(candidate);
				
				if(candidate.contains("/"))
					validateFraction.validate(candidate);
				else
					validateWhole.validate(candidate);
				
				isValidCandidate =true;
			}
		}catch (Exception e) {
			//do nothing
		}
		return isValidCandidate;
	}

	
}
