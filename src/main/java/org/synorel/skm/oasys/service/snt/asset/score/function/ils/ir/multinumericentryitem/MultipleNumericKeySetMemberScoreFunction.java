package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multinumericentryitem;

/**
 * <p>
 * Function to determine whether this member of the key has been matched to a candidate response for multiple numeric
 * entry item in dichotomous scoring.
 * </p>
 * 
 */
public interface MultipleNumericKeySetMemberScoreFunction
{
    /**
     * Evaluates whether or not the candidate's response satisfies this keyset member of the multiple numeric entry
     * item for an IR item
     * 
     * @param response
     *            The response made by the candidate for this key set member
     */
    public abstract boolean score(String response);
}
