package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * MST assessment unit builder.
 * 
 */
public class MSTAuBuilder implements Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 2692716105743740949L;

    private final String _auId;
    private final Integer _auClass;
    private final Integer _stage;
    private final String _measure;
    /**
     * Defaults are empty immutable lists, so the getters never return null.
     */
    private List<MSTItemLevelScoreBuilder> _ilsBuilders = Collections.emptyList();
    private List<String> _crItems = Collections.emptyList();

    /**
     * Creates new {@code MSTAuBuilder} instance.
     * 
     * @param auId assessment unit ID
     * @param auClass assessment unit class
     * @param stage assessment unit stage
     * @param measure assessment unit measure
     * @throws IllegalArgumentException if AU ID is {@code null}
     */
    public MSTAuBuilder(final String auId, final Integer auClass, final Integer stage, final String measure)
    {
        // This check lets hashCode and equals use _auId without a guard.
        if (auId == null)
        {
            throw new IllegalArgumentException("AU ID cannot be null");
        }
        _auId = auId;
        _auClass = auClass;
        _stage = stage;
        _measure = measure;
    }

    /**
     * Gets AU ID.
     * 
     * @return au ID
     */
    public String getAuId()
    {
        return _auId;
    }

    /**
     * Gets AU class.
     * 
     * @return au class
     */
    public Integer getAuClass()
    {
        return _auClass;
    }

    /**
     * Gets AU stage.
     * 
     * @return au stage
     */
    public Integer getStage()
    {
        return _stage;
    }

    /**
     * Gets AU measure.
     * 
     * @return au measure
     */
    public String getMeasure()
    {
        return _measure;
    }

    /**
     * Gets AU item level score builders.
     * 
     * @return item level score builders
     */
    public List<MSTItemLevelScoreBuilder> getILSBuilders()
    {
        return _ilsBuilders;
    }

    /**
     * Sets item level score builders.
     * 
     * @param ilsBuilders item level score builders
     */
    public void setILSBuilders(final List<MSTItemLevelScoreBuilder> ilsBuilders)
    {
        // A null or empty argument is ignored, so the previous list is kept rather than cleared.
        // The list is wrapped, not copied, so later changes to the caller's list still show
        // through.
        if (ilsBuilders != null && !ilsBuilders.isEmpty())
        {
            _ilsBuilders = Collections.unmodifiableList(ilsBuilders);
        }
    }

    /**
     * Gets CR items.
     * 
     * @return list of CR items
     */
    public List<String> getCrItems()
    {
        return _crItems;
    }

    /**
     * Sets CR items.
     * 
     * @param crItems list of CR items
     */
    public void setCrItems(final List<String> crItems)
    {
        // This follows the same rule as setILSBuilders: null or empty leaves the current list, and
        // a non-empty list is wrapped rather than copied.
        if (crItems != null && !crItems.isEmpty())
        {
            _crItems = Collections.unmodifiableList(crItems);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Only the AU ID takes part in identity. Class, stage, measure and the lists are ignored.
        return _auId.hashCode();
    }

    /**
     * Two AU builders are equal if their AU IDs are equal.
     * 
     * @param obj reference object with which to compare
     * @return true if AU IDs are equal; false, otherwise
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof MSTAuBuilder)
        {
            return _auId.equals(((MSTAuBuilder) obj)._auId);
        }
        return false;
    }

}
