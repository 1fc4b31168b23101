package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Serializable;

/**
 * Score information.
 * 
 */
public class TestScoreInfo implements Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 2734621425914703938L;

    private final Integer _scoreAssetId;
    private final String _scoreName;
    private final String _scoreNumber;

    /**
     * Creates new {@code TestScoreInfo} instance.
     * 
     * @param scoreAssetId asset id
     * @param scoreName score name
     * @param scoreNumber score number
     * @throws IllegalArgumentException if score asset ID is {@code null}
     */
    public TestScoreInfo(final Integer scoreAssetId, final String scoreName, final String scoreNumber)
    {
        // This check lets hashCode and equals dereference _scoreAssetId without a guard.
        if (scoreAssetId == null)
        {
            throw new IllegalArgumentException("Score asset ID cannot be null");
        }
        _scoreAssetId = scoreAssetId;
        _scoreName = scoreName;
        _scoreNumber = scoreNumber;
    }

    /**
     * Gets score name.
     * 
     * @return score name
     */
    public String getScoreName()
    {
        return _scoreName;
    }

    /**
     * Gets score number.
     * 
     * @return score number
     */
    public String getScoreNo()
    {
        return _scoreNumber;
    }

    /**
     * Gets score asset id.
     * 
     * @return score asset id
     */
    public Integer getScoreAssetId()
    {
        return _scoreAssetId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Identity is the score asset ID alone. Two infos with the same ID but different names or
        // numbers are equal and share a hash.
        return _scoreAssetId.hashCode();
    }

    /**
     * Compares two object for equality; score asset id attributes of both objects will be compared for
     * equality.
     * 
     * @param obj reference object with which to compare
     * @return true when objects are equal; false, otherwise
     */
    @Override
    public boolean equals(final Object obj)
    {
        return (this == obj) || (obj instanceof TestScoreInfo && _scoreAssetId.equals(((TestScoreInfo) obj)._scoreAssetId));
    }
}
