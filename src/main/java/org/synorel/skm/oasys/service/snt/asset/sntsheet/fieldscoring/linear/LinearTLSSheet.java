package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldTestScore;
import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.FormattedTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;

/**
 * Linear scoring test-level scoring sheet.
 * 
 */
public class LinearTLSSheet implements Serializable
{

    private static final long serialVersionUID = 6671374879811209713L;

    private final String id;

    /**
     * These fields are transient. After deserialization, score throws NullPointerException until
     * refresh runs again.
     */
    private transient ScoringFunction scoringFunction;

    private transient TestScoreInfo[] testScoreInfos;

    private transient FormattedTestLevelScore[] testLevelScores;


    /**
     * Constructor for {@link LinearTLSSheet}.
     * 
     * @param id
     *            : the id of the test level score
     */
    public LinearTLSSheet(final String id)
    {
        if (id == null || id.isEmpty())
        {
            throw new IllegalArgumentException("Test level score ID cannot be null/empty");
        }
        this.id = id;
    }


    /**
     * Scores the test to compute the scores.
     * 
     * @return the scores that are computed
     */
    public List<FieldTestScore> score()
    {
        // execute the functions if defined
        if (scoringFunction != null)
        {
            scoringFunction.execute();
        }

        // Entries are paired by index: the i-th score info goes with the i-th score asset. refresh
        // builds both arrays with the same length.
        final List<FieldTestScore> scores = new ArrayList<FieldTestScore>(testLevelScores.length);
        int index = 0;
        while (index < testLevelScores.length)
        {
            final String no = testScoreInfos[index].getScoreNo();
            final String name = testScoreInfos[index].getScoreName();
            // A score info whose asset id was missing from the map leaves a null entry here, which
            // throws NullPointerException.
            final String score = testLevelScores[index].getScore();
            final FieldTestScore fieldScore = new FieldTestScore(no, name, score);
            scores.add(fieldScore);
            index++;
        }

        return scores;
    }


    /**
     * Refresh the tls sheet with the linear tls builder and the appropriate assets.
     * 
     * @param linearTLSBuilder
     *            : the linear builder from which functions can be obtained
     * @param assetMap
     *            : the map of assets from which assets can be obtained
     */
    protected void refresh(final LinearTLSBuilder linearTLSBuilder, final Map<Integer, Asset> assetMap)
    {
        // With no function builders the sheet keeps only the score assets, and score skips
        // execution.
        if (linearTLSBuilder.getFirstFuncId() != null)
        {
            scoringFunction = (ScoringFunction) assetMap.get(linearTLSBuilder.getFirstFuncId());
        }
        else
        {
            scoringFunction = null;
        }

        testScoreInfos = linearTLSBuilder.getTestScores();

        testLevelScores = new FormattedTestLevelScore[testScoreInfos.length];
        for (int index = 0; index < testScoreInfos.length; index++)
        {
            // A score asset of any other type throws ClassCastException.
            testLevelScores[index] = (FormattedTestLevelScore) assetMap.get(testScoreInfos[index].getScoreAssetId());
        }
    }


    /**
     * Return the test level score sheet ID.
     * 
     * @return the test level score sheet ID
     */
    public String getId()
    {
        return id;
    }


    @Override
    public int hashCode()
    {
        return id.hashCode();
    }


    @Override
    public boolean equals(final Object obj)
    {
        return obj == this || obj instanceof LinearTLSSheet && id.equals(((LinearTLSSheet) obj).id);
    }
}
