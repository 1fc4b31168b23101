/*
 * Models a straight line through two graph points and tests whether another line has the same
 * slope or is the very same line. The constructor stores both points and their x and y
 * differences. Both tests work on those differences by cross-multiplying, so no division is needed
 * and vertical lines need no special slope value.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;

public class GraphLine implements Serializable
{
    private static final long serialVersionUID = 5369927222553208932L;

    private static final BigDecimal zero = BigDecimal.ZERO;

    private GraphPoint         firstPoint;

    private GraphPoint         secondPoint;

    private BigDecimal         deltaX;

    private BigDecimal         deltaY;

    GraphLine(GraphPoint firstPoint, GraphPoint secondPoint)
    {
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;

        this.deltaX = secondPoint.getX().subtract(firstPoint.getX());
        this.deltaY = secondPoint.getY().subtract(firstPoint.getY());

        // Two identical points fix no line, so construction fails rather than leaving both
        // differences at zero.
        if (this.deltaX.compareTo(zero) == 0 && this.deltaY.compareTo(zero) == 0)
            throw new OASYSServiceApplicationException("Invalid two points for graph line");
    }

    public boolean matchSlope(GraphLine line)
    {
        boolean matched = false;
        // The differences are cross-multiplied only when neither line is vertical; two vertical
        // lines match, and a vertical line never matches a non-vertical one.
        if (this.deltaX.compareTo(zero) != 0 && line.getDeltaX().compareTo(zero) != 0)
        {
            // Equal slopes without division: (0,0)-(2,4) has differences 2 and 4, (1,1)-(2,3) has
            // 1 and 2, and 2*2 equals 4*1. compareTo ignores scale, so 2.0 and 2 count as equal.
            if (this.deltaX.multiply(line.getDeltaY()).compareTo(this.deltaY.multiply(line.getDeltaX())) == 0)
                matched = true;
        }
        else if (this.deltaX.compareTo(zero) == 0 && line.getDeltaX().compareTo(zero) == 0)
            matched = true;

        return matched;
    }

    public boolean matchLine(GraphLine line)
    {
        boolean matched = false;

        if (this.matchSlope(line))
        {
            // Parallel vertical lines coincide exactly when they share an x value.
            if (this.deltaX.compareTo(zero) == 0)
            {
                if (this.firstPoint.getX().compareTo(line.getFirstPoint().getX()) == 0)
                    matched = true;
            }
            else
            {
                BigDecimal tempX = line.getFirstPoint().getX();
                BigDecimal left = line.getFirstPoint().getY().multiply(this.deltaX);
                // bValue is x2*y1 - x1*y2, which comes from rearranging the two-point form to
                // y*deltaX = deltaY*x + bValue. For (0,0)-(2,4) it is 0, and the other line's
                // first point (1,2) gives 4 on both sides, so the lines match.
                BigDecimal bValue = ((this.secondPoint.getX().multiply(this.firstPoint.getY())).subtract(this.firstPoint
                        .getX().multiply(this.secondPoint.getY())));
                BigDecimal right = this.deltaY.multiply(tempX).add(bValue);
                if (left.compareTo(right) == 0)
                    matched = true;
            }
        }


        return matched;
    }

    /**
     * @return the firstPoint
     */
    public GraphPoint getFirstPoint()
    {
        return firstPoint;
    }

    /**
     * @return the secondPoint
     */
    public GraphPoint getSecondPoint()
    {
        return secondPoint;
    }

    /**
     * @return the deltaX
     */
    public BigDecimal getDeltaX()
    {
        return deltaX;
    }

    /**
     * @return the deltaY
     */
    public BigDecimal getDeltaY()
    {
        return deltaY;
    }

    @Override
    public String toString()
    {
        String lineString = "firstPoint" + firstPoint.toString();
        lineString = lineString + "secondPoint" + secondPoint.toString();
        return lineString;
    }
}
