/*
 * Base for scoring functions whose output is a TestLevelScore. refresh casts getOutput to
 * TestLevelScore and stores it, then calls refreshInput, so subclasses find the cached score
 * already set once their inputs are read and when they later write results into it.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.TestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;

public abstract class TestLevelScoring extends ScoringFunction {
    private static final long serialVersionUID = -3363946640636724497L;

    protected TestLevelScore testLevelScore;

    @Override
    public void refresh() {
        // The cast throws ClassCastException if the output is of any other type.
        testLevelScore = (TestLevelScore) getOutput();
        refreshInput();
    }

    protected TestLevelScore getTestLevelScore() {
        return testLevelScore;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString()).append(
                " TestLevelScoringFunction: ")
                .append(testLevelScore);
        return sb.toString();
    }
}
