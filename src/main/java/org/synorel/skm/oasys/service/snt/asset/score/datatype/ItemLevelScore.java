package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.EditCodeType;

/**
 * Generic ItemLevelScore data type. Provides scoring details on an item response.
 *
 */
public abstract class ItemLevelScore extends Score {

    /* Serialization */
    private static final long serialVersionUID = 190438656692244694L;

    public abstract int getEditCode();

    public abstract void setEditCode(int editCode);

    public abstract void setScore(BigDecimal score);

    public abstract void setScore(String score);

    public abstract String getScoreString();

    public abstract void setIKeySet(int ikeySet);

    public abstract void setNResponse(int nResponse);

    public abstract void setResponseFormat(char responseFormat);

    /**
     * This method is to check whether Item Level Score is Right or not.
     *
     * @return
     */
    public boolean isRight() {
        final int editCode = getEditCode();
        // Any of these five codes counts as right. ScoreRightOmitted and ScoreRightNotSeenReached
        // are not among them.
        return editCode == EditCodeType.Right.value()
               || editCode == EditCodeType.ScoreRightAdministeredCandidateResponded.value()
               || editCode == EditCodeType.ScoreRightAdministeredNotSeenReached.value()
               || editCode == EditCodeType.ScoreRightAdministeredOmitted.value()
               || editCode == EditCodeType.ScoreRightCandidateResponded.value();
    }

    /**
     * This method is to check whether Item Level Score is Wrong or not.
     *
     * @return
     */
    public boolean isWrong() {
        // Only the plain Wrong code counts.
        return getEditCode() == EditCodeType.Wrong.value();
    }

    /**
     * This method is to check whether Item Level Score is Omitted or not.
     *
     * @return
     */
    public boolean isOmitted() {
        final int editCode = getEditCode();
        // ScoreRightOmitted counts as omitted here, even though isRight does not treat it as
        // right.
        return editCode == EditCodeType.Omitted.value() || editCode == EditCodeType.ScoreRightOmitted.value();
    }

    public boolean isNotSeen() {
        final int editCode = getEditCode();
        return editCode == EditCodeType.NotSeen.value() || editCode == EditCodeType.ScoreRightNotSeenReached.value();
    }

    /**
     * True for either group, including their score-right variants.
     */
    public boolean isOmittedNotSeen() {
        return isOmitted() || isNotSeen();
    }

    public boolean isItemLevelScoreValid() {
        return getEditCode() == EditCodeType.Right.code() || isWrong() || isOmittedNotSeen();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append("ItemLevelScore:").append(getScore()).append("/EditCode:").append(getEditCode());
        return sb.toString();
    }

}
