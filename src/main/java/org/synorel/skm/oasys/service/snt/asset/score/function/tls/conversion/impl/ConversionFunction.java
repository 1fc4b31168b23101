package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A function used to convert a score.
 *
 * <P> Given the following scoring table:
 * <TABLE border=1 cellspacing=0 cellpadding=0>
 * <TR>
 * <TD>Score</TD>
 * <TD>scoreTransform [Scale 2]</TD>
 * <TD>scoreTransform [Scale 3]</TD>
 * </TR>
 * <TR>
 * <TD>1</TD>
 * <TD>6</TD>
 * <TD>6</TD>
 * </TR>
 * <TR>
 * <TD>2.1</TD>
 * <TD>5</TD>
 * <TD>5.1</TD>
 * </TR>
 * <TR>
 * <TD>2.2</TD>
 * <TD>4</TD>
 * <TD>5.2</TD>
 * </TR>
 * <TR>
 * <TD>5</TD>
 * <TD>4</TD>
 * <TD>4</TD>
 * </TR>
 * <TR>
 * <TD>.</TD>
 * <TD>.</TD>
 * <TD>.</TD>
 * </TR>
 * <TR>
 * <TD>10</TD>
 * <TD>4</TD>
 * <TD>4</TD>
 * </TR>
 * </TABLE>
 *
 * <P>In which a Score of 1 and Scale of 2 is transformed/mapped to 6.
 * <br>In which a Score of 1 and Scale of 3 is transformed/mapped to 6.
 * <br>In which a Score of 2.1 and Scale of 2 is transformed to 5.
 * <br>In which a Score of 2.1 and Scale of 3 is transformed to 5.1.
 * <br>In which a Score of 2.2 and Scale of 2 is transformed to 4.
 * <br>In which a Score of 2.2 and Scale of 3 is transformed to 5.2.
 * <br>In which a Score of 5 and Scale of 2 is transformed to 4.
 * <br>In which a Score of 5 and Scale of 3 is transformed to 4.
 * <br>In which a Score of 10 and Scale of 2 is transformed to 4.
 *
 */
public interface ConversionFunction extends Serializable {

    /**
     * Transforms/maps the input score to another score value
     *
     * @param input original score
     * @return transformed/mapped score to another value.
     */
    public BigDecimal convert(BigDecimal input);
}
