package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * Generic FormattedTestLevelScore data type. Provides test level score values (status and scaled score). Note: this is an
 * abstract class to provide machine bridging capability.
 *
 */
public abstract class FormattedTestLevelScore extends DataType {

    /* Serialization */
    private static final long serialVersionUID = -8793739552657053619L;

    public abstract String getScore();

    /**
     * The score is set as a char array but read back as a String; subclasses decide the
     * conversion.
     */
    public abstract void setScore(char [] score);

    public abstract void setStatus(String scoreStatus);

    public abstract String getScoreStatus();

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append("FormattedTestLevelScore:").append(getScore()).append("/Status:").append(getScoreStatus());
        return sb.toString();
    }

}
