package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.match;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringExactMatchItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringExactMatchItemKeySetMember;

/**
 * This class can be used to match a one response value to a set of key list in a scoring rule.
 * The input can be ['10','SOME VALID STRING'] and the scoring function list can be
 * ['1':['key1','10','30'], '2':['SOME VALUE', 'ANOTHER VALUE', 'SOME VALID STRING']
 */
public class ExactMatchItemScoreFunction implements MatchItemScoreFunction
{
	/**
	 * The constructor copies the key set's weight, and score returns that weight when the
	 * responses match the key set.
	 */
	private static final long serialVersionUID = -7150789120847806201L;
	private BigDecimal keySetWeight;
	private ScoringExactMatchItemKeySet matchKeySet;
	
	public ExactMatchItemScoreFunction()
	{
		
	}
	
	public ExactMatchItemScoreFunction(ScoringExactMatchItemKeySet matchKeySet)
	{
		this.keySetWeight = matchKeySet.getKeySetWeight();
		this.matchKeySet = matchKeySet;
	}

	@Override
	public BigDecimal score(String[] responses) 
	{
		BigDecimal result = null;
		if(matchKeySet.getMembers() != null &&
						responses.length == matchKeySet.getMembersSize() &&
						matchesAllKeySetMembers(responses))
		{
			result = keySetWeight;
		}
		return result;
	}

	/*
	 * Looks through all the members of a keyset and ensures that all its' members
	 * can be found in match responses.
	 */
	private boolean matchesAllKeySetMembers(String[] responses)
	{
		boolean result = true;
		ScoringExactMatchItemKeySetMember[] members = this.matchKeySet.getMembers();
		for (ScoringExactMatchItemKeySetMember member: members)
		{
			boolean foundMatch = findMatchForTheKeyMember(responses, member);
			if(foundMatch == false)
			{
				result = false;
				break;
			}
		}
		return result;
	}
	
	
	/*
	 * Look through all the responses and find one that matches the key
	 */
	public boolean findMatchForTheKeyMember(String[] responses, ScoringExactMatchItemKeySetMember member)
	{
		boolean result = false;
		for (String response : responses)
		{
			if(member.matches(response))
			{
				result = true;
				break;
			}
		}
		return result;
	}
}
