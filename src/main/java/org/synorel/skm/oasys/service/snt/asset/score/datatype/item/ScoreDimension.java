/*
 * A serializable holder of one dimension id, readable only; the class offers no setter or
 * constructor argument for it.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;

/**
 * A score dimension of a rubric scored item, found by its id.
 */
public class ScoreDimension implements Serializable
{
    private static final long serialVersionUID = 7306785135364936581L;

    private String dimensionId;

    public String getDimensionId()
    {
        return dimensionId;
    }
}
