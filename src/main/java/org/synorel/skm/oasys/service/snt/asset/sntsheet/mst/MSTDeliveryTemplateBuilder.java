package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MST delivery template builder.
 * 
 */
public class MSTDeliveryTemplateBuilder implements Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = -2376179017333023035L;

    private final String _deliveryTemplateId;
    private final int _numberOfSteps;
    /**
     * Defaults are empty maps, so the per-step getters return null for unknown steps instead of
     * throwing.
     */
    private Map<Integer, String> _routingScoreIdPerStep = Collections.emptyMap();
    private Map<Integer, List<String>> _routingScoresPerStep = Collections.emptyMap();
    private List<String> _endOfTestScoreIds = Collections.emptyList();

    /**
     * Creates {@code MSTDeliveryTemplateBuilder} instance.
     * 
     * @param deliveryTemplateId delivery template id
     * @param numberOfSteps number of steps
     * @throws IllegalArgumentException if delivery template ID is {@code null}
     */
    public MSTDeliveryTemplateBuilder(final String deliveryTemplateId, final int numberOfSteps)
    {
        // This check lets hashCode and equals use the ID without a guard. numberOfSteps is
        // accepted as given, including zero or negative values.
        if (deliveryTemplateId == null)
        {
            throw new IllegalArgumentException("Delivery template ID cannot be null");
        }
        _deliveryTemplateId = deliveryTemplateId;
        _numberOfSteps = numberOfSteps;
    }

    /**
     * Gets delivery template ID.
     * 
     * @return delivery template ID
     */
    public String getDeliveryTemplateId()
    {
        return _deliveryTemplateId;
    }

    /**
     * Gets number of steps.
     * 
     * @return number of steps
     */
    public int getNumberOfSteps()
    {
        return _numberOfSteps;
    }

    /**
     * Gets routing score id for specified step.
     * 
     * @param step step
     * @return routing score id for specified step; {@code null} if not found
     */
    public String getRoutingScoreId(final int step)
    {
        // Steps are looked up exactly as stored, with no offset. A step missing from the map
        // returns null.
        return _routingScoreIdPerStep.get(step);
    }

    /**
     * Sets routing score-id per step.
     * 
     * @param routingScoreIdPerStep routing score-id per step
     */
    public void setRoutingScoreIdPerStep(final Map<Integer, String> routingScoreIdPerStep)
    {
        // A null or empty argument is ignored and the previous map kept. A non-empty map is
        // copied, so later changes to the caller's map do not show here.
        if (routingScoreIdPerStep != null && !routingScoreIdPerStep.isEmpty())
        {
            _routingScoreIdPerStep = new HashMap<Integer, String>(routingScoreIdPerStep);
        }
    }

    /**
     * Gets routing scores for specified step.
     * 
     * @param step step
     * @return routing scores for specified step; {@code null} if not found
     */
    public List<String> getRoutingScores(final int step)
    {
        return _routingScoresPerStep.get(step);
    }

    /**
     * Sets routing scores per step.
     * 
     * @param routingScoresPerStep routing scores per step
     */
    public void setRoutingScoresPerStep(final Map<Integer, List<String>> routingScoresPerStep)
    {
        if (routingScoresPerStep != null && !routingScoresPerStep.isEmpty())
        {
            // Only the map is copied. The lists inside it are shared with the caller.
            _routingScoresPerStep = new HashMap<Integer, List<String>>(routingScoresPerStep);
        }
    }

    /**
     * Gets list of score IDs needed to execute at end of test.
     * 
     * @return end of test score IDs
     */
    public List<String> getEndOfTestScoreIds()
    {
        return _endOfTestScoreIds;
    }

    /**
     * Sets list of score IDs to be calculated at end of test.
     * 
     * @param endOfTestScoreIds end of test score IDs
     */
    public void setEndOfTestScoreIds(final List<String> endOfTestScoreIds)
    {
        if (endOfTestScoreIds != null && !endOfTestScoreIds.isEmpty())
        {
            // Unlike the map setters, the list is wrapped, not copied, so changes to the caller's
            // list show through. A null or empty argument keeps the previous list.
            _endOfTestScoreIds = Collections.unmodifiableList(endOfTestScoreIds);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Identity is the delivery template ID alone. Step count, routing scores and end-of-test
        // scores are ignored.
        return _deliveryTemplateId.hashCode();
    }

    /**
     * Two delivery template builders are equal if their delivery template IDs are equal.
     * 
     * @param obj reference object with which to compare
     * @return true when delivery template IDs are equal; false, otherwise
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof MSTDeliveryTemplateBuilder)
        {
            return _deliveryTemplateId.equals(((MSTDeliveryTemplateBuilder) obj)._deliveryTemplateId);
        }
        return false;
    }
}
