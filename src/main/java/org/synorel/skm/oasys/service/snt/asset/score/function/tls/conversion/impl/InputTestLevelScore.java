/*
 * Passes a score through unchanged, or through a RoundByAmountFormat when one was supplied;
 * ConversionScoring uses it when neither a minimum nor a maximum score is given.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.function.tls.format.impl.RoundByAmountFormat;

/**
 * Getting the "test level score" as the input score, optionally rounded by a fixed amount.
 *
 */
public class InputTestLevelScore implements TestLevelScore {
    private static final long serialVersionUID = -8005730241710851578L;

    private final RoundByAmountFormat _roundByAmountFormat;

    public InputTestLevelScore(RoundByAmountFormat roundByAmountFormat) {
        this._roundByAmountFormat = roundByAmountFormat;
    }

    @Override
    public BigDecimal getScore(BigDecimal score) {
        BigDecimal result = score;
        // With no format, the input is returned as is, including null.
        if (_roundByAmountFormat != null) {
            result = _roundByAmountFormat.getRoundedBDScore(result);
        }
        return result;
    }
}
