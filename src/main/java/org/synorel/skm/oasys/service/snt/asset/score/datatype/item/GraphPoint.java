/*
 * An immutable point whose coordinates are parsed once in the constructor from trimmed text, so "
 * 2.50" becomes 2.50. A null argument throws at trim. toString shows each BigDecimal's own text,
 * for example "(1,2.50)".
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A point of a graph item. The coordinates are parsed from text, so a coordinate that is no
 * number throws {@link NumberFormatException}.
 */
public class GraphPoint implements Serializable
{
    private static final long serialVersionUID = -1629335006781264395L;

    private final BigDecimal x;

    private final BigDecimal y;

    public GraphPoint(String x, String y)
    {
        this.x = new BigDecimal(x.trim());
        this.y = new BigDecimal(y.trim());
    }

    public BigDecimal getX()
    {
        return x;
    }

    public BigDecimal getY()
    {
        return y;
    }

    @Override
    public String toString()
    {
        return "(" + x + "," + y + ")";
    }
}
