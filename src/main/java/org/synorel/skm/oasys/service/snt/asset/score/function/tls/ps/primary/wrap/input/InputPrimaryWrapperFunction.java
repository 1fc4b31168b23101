package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScoreCollections;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;

/**
 *This abstract class is a wrapper function which wraps over each
 *input score of the score collection.
 * For a given score collection, a wrapper function typically filters one or
 * more item-level scores to produce another score collection.
 */
public abstract class InputPrimaryWrapperFunction extends ScoringFunction {
    // Array to hold the item level scores
    protected ItemLevelScore[] inputScores;
    // Fixed size array for the output item level scores
    protected ItemLevelScore[] outputScores;

    /**
     * Processes the input parameters into the input scores.
     */
    @Override
    protected abstract void refreshInput();

    /**
     * Refreshes the input and sets the output scores.
     */
    @Override
    public void refresh()
    {
        // refreshInput runs first so inputScores is set. Subclasses index outputScores by input
        // position, so the output must hold at least as many scores as the input.
        refreshInput();
        // output must be a ScoreCollections whose scores are all ItemLevelScore, or a
        // ClassCastException is thrown.
        Score[] tempScores = ((ScoreCollections) output).getScores();
        outputScores = new ItemLevelScore[tempScores.length];
        for (int i = 0; i < tempScores.length; i++) {
            // The array is new but its elements are the output collection's own objects, so
            // setting a score here changes the output directly.
            outputScores[i] = (ItemLevelScore) tempScores[i];
        }
    }


    /**
     * get the inputScores.
     * @return inputScores.
     */
    public ItemLevelScore[] getInputScores() {
        return inputScores;
    }

    /**
     * get the outputScores.
     * @return outputScores.
     */
    public ItemLevelScore[] getOutputScores() {
        return outputScores;
    }
}
