package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Multiple Choice Multiple Select score functions that can score MCMS responses
 * 
 */
public interface MCMSScoreFunction extends Serializable
{
    /**
     * Scores a response and returns the resulting weight
     * 
     * @param response
     * @return the weight for that response
     */
    public abstract BigDecimal score(char[][] response);
}
